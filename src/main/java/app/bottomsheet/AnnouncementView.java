/*
 * Shows one announcement as a card. The constructor inflates the layout and binds its body, icon,
 * time and title views, failing with the first missing ID. setAnnouncement fills those views from
 * the model, rendering the body as HTML and the creation time as a short relative age. setExpanded
 * switches the body between two lines and no limit. The icon view is bound but not set here.
 */
package app.bottomsheet;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewAnnouncementBinding;
import com.cybedex.common.MyleApplication;
import com.cybedex.common.model.api.Announcement;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import dates.DateFormatter;

import java.util.Calendar;
import java.util.Date;

public class AnnouncementView extends ConstraintLayout {

    public ViewAnnouncementBinding binding;
    public Announcement announcement;

    public AnnouncementView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_announcement, this, false);
        addView(view);
        // Tracks which child is being looked up so a missing one can be reported
        int missingId = R.id.body;
        CustomTypefaceTextView body = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.body);
        if (body != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                missingId = R.id.time;
                CustomTypefaceTextView time = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.time);
                if (time != null) {
                    missingId = R.id.title;
                    CustomTypefaceTextView title = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        binding = new ViewAnnouncementBinding((ConstraintLayout) view, body, icon, time, title);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement) {
        if (announcement == null) {
            return;
        }

        this.announcement = announcement;

        // setAnnouncement ignores null and keeps the previous announcement. The title goes to
        // title, the body to body and the age to time.
        announcement.toString();

        binding.title.setText(announcement.getTitle());
        // A null or empty HTML body leaves spanned null, which clears any body text shown before.
        Spanned spanned = null;
        String html = announcement.getBodyHtml();
        if (!TextUtils.isEmpty(html)) {
            // FROM_HTML_MODE_COMPACT needs API 24 (N); older versions fall back to the
            // one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = Html.fromHtml(html);
            }
        }
        binding.body.setText(spanned);
        String time = "";
        // When parseDate gives null, time stays empty and the time view is blanked.
        Date date = DateFormatter.parseDate(announcement.getCreatedAt());
        if (date != null) {
            Calendar nowCalendar = Calendar.getInstance();
            Calendar messageCalendar = Calendar.getInstance();
            messageCalendar.setTimeInMillis(date.getTime());

            // Both divisions truncate toward zero. For example, 90,000,000 ms gives days 1 and
            // mins 1500, which shows "1 d ago".
            long timeAgo = nowCalendar.getTimeInMillis() - messageCalendar.getTimeInMillis();
            long days = timeAgo / (1000 * 60 * 60 * 24);
            long mins = timeAgo / (1000 * 60);
            // Minutes go negative only for a creation time more than a minute in the future, which
            // shows the today string; anything from a minute ahead to a minute old gives mins 0
            // and shows "0m".
            if (mins < 0) {
                time = MyleApplication.instance.getString(R.string.today);
            } else if (mins < 60) {
                time = (int) mins + "m";
            } else {
                if (days > 0) {
                    if (days < 365) {
                        time = (int) days + " d ago";
                    } else {
                        // Years are whole 365-day blocks: 800 days gives "2 years ago", and 365 to
                        // 729 days gives the singular form.
                        long year = (int) (days / 365);
                        if (year == 1) {
                            time = year + " year ago";
                        } else {
                            time = year + " years ago";
                        }
                    }
                } else {
                    // Reached only between one hour and one day. For example, 5,400,000 ms gives
                    // mins 90, days 0 and hours 1, which shows "1h".
                    long hours = timeAgo / (1000 * 60 * 60);
                    time = (int) hours + "h";
                }
            }
        }
        binding.time.setText(time);
        // INVISIBLE hides the age for index 0 while keeping its space in the layout.
        if (this.announcement.getIndex() == 0) {
            binding.time.setVisibility(INVISIBLE);
        }
    }

    /**
     * Collapsed cuts the body to two lines and expanded removes the limit. Only the body view is
     * touched, so this works before or after setAnnouncement.
     */
    public void setExpanded(boolean isExpanded) {
        binding.body.setMaxLines(isExpanded ? Integer.MAX_VALUE : 2);
        invalidate();
    }
}
