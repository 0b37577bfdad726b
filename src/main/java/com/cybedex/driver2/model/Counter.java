package com.cybedex.driver2.model;

import timber.log.Timber;

import java.util.Date;

import app.session.TimeProvider;

/**
 * Counts milliseconds from a start date, or steps between a start and an end value; progress is
 * capped at mEnd except when stepping down.
 */
public class Counter
{
	private static final String TAG = Counter.class.getSimpleName();

	private int mStart;
	private int mEnd;
	private int mProgress;
	private int mDirection;
	private Date mStartDate;
	private Date mEndDate;

	/**
	 * mStart stays 0 here; progress comes from the time elapsed since startAt.
	 */
	public Counter(Date startAt, int duration, int direction)
	{
		mStartDate = startAt;
		mEnd = duration;
		mDirection = direction;

		setProgress();
	}

	public Counter(int start, int end)
	{
		mStart = start;
		mEnd = end;
		// 10 to 0 counts down and 0 to 10 counts up.
		mDirection = mStart > mEnd ? Direction.DOWN : Direction.UP;

		// Progress starts at mStart. setProgress returns at once because this constructor sets no
		// start date.
		resetTimer();
		setProgress();
	}

	private void setProgress()
	{
		// A counter built from start and end values has no start date
		if (mStartDate == null)
		{
			return;
		}

		long startAtMillis = mStartDate.getTime();
		long now = TimeProvider.getInstance().now();

		// Elapsed milliseconds fit an int only for spans up to about 24.8 days. A start date in
		// the future gives a negative value.
		mProgress = (int) (now - startAtMillis);

		// Example: started 30 s ago with duration 20000, so progress is 20000.
		if(mProgress > mEnd)
		{
			mProgress = mEnd;
		}
	}

	public int getDirection()
	{
		return mDirection;
	}

	public int getEnd()
	{
		return mEnd;
	}

	/**
	 * UP finishes once progress reaches end; DOWN finishes once progress is at or below end.
	 */
	public boolean getIsFinished()
	{
		if (mDirection == Direction.UP)
		{
			return getProgress() < mEnd ? false : true;
		}
		else
		{
			return getProgress() > mEnd ? false : true;
		}
	}

	public int getProgress()
	{
		Timber.d(String.valueOf(mProgress));
		Timber.d(String.valueOf(mEnd));
		return mProgress;
	}

	public int getStart()
	{
		return mStart;
	}

	public void incrementProgress(int incrementAmount)
	{
		Timber.d("incrementProgress %s", mProgress);

		if (mDirection == Direction.UP)
		{
			mProgress += incrementAmount;
		}
		else
		{
			mProgress -= incrementAmount;
		}
		
		// Only an UP counter is capped at end. With UP, progress 900, end 1000 and increment 500, the
		// result is 1000.
		if (mDirection == Direction.UP && mProgress > mEnd)
		{
			mProgress = mEnd;
		}
	}

	public void resetTimer()
	{
		mProgress = mStart;
	}

	public void setDirection(int direction)
	{
		mDirection = direction;
	}

	public void setEnd(int end)
	{
		mEnd = end;
	}

	public void setStart(int start)
	{
		mStart = start;
	}
	
	public void setmProgress(int progress)
	{
		mProgress = progress;
	}
	
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("Timer{");
		sb.append("mStart=").append(mStart);
		sb.append(", mEnd=").append(mEnd);
		sb.append(", mProgress=").append(getProgress());
		sb.append(", mDirection=").append(mDirection);
		sb.append('}');
		return sb.toString();
	}

	public static class Direction
	{
		public static final int UP = 0;
		public static final int DOWN = 1;
	}
}
