package app.ui.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.model.BottomSheetItem;
import com.cybedex.common.ui.base.BaseActivity;

/**
 * 底部抽屉布局项。
 */
public class BottomSheetItemView extends ConstraintLayout implements View.OnClickListener {

// 构造函数
//<editor-fold desc="constructor & binding">

    /**
     * 布局填充器。
     * @return 布局填充器。
     */
    public LayoutInflater getInflater() {
        // A new inflater is taken from the view's current context on each call.
        return LayoutInflater.from(getContext());
    }

    /**
     * 活动。
     * @return 活动，找不到时为 null。
     */
    public BaseActivity getActivity() {
        // The view's context may be wrapped several times, so the loop unwraps it until it reaches
        // a BaseActivity.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        // The chain ended at a non-wrapper context that is not a BaseActivity.
        return null;
    }

    /**
     * 构造函数。
     * @param context 上下文。
     */
    public BottomSheetItemView(Context context) {
        super(context);
    }

    /**
     * 构造函数。
     * @param context  上下文。
     * @param attrs    属性集。
     */
    public BottomSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

//</editor-fold>

// 控件
//<editor-fold desc="controls">


    /**
     * 按钮点击监听器。
     */
    public BottomSheetItem.OnButtonClickListener buttonClickListener;

    /**
     * @return 监听按钮点击的侦听器。
     */
    public BottomSheetItem.OnButtonClickListener getListener() {
        // This is null until a listener has been set.
        return buttonClickListener;
    }

    /**
     * 设置侦听按钮单击的侦听器。
     * @param listener 侦听器。
     */
    public void setOnButtonClickListener(BottomSheetItem.OnButtonClickListener listener) {
        // This replaces any earlier listener, and null clears it.
        buttonClickListener = listener;
    }

//</editor-fold>

// 监听
//<editor-fold desc="listeners">

    @Override
    public void onClick(View v) {
    }

//</editor-fold>
}
