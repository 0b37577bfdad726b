package app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

/**
 * 类表示设置列表中的行。
 */
public class SettingsRowView extends ConstraintLayout {
    //region props
    /**
     * 是否设置了非空URL。
     */
    public boolean hasUrl = false;

    /**
     * URL。
     */
    public String url;

    /**
     * 行最右侧的图标视图。
     */
    public ImageView rightArrowIcon;

    /**
     * 点击此行时导航到的片段类。
     */
    public Class<?> navToFragment;
    //endregion

    //region constructors
    /**
     * 构造函数。
     * @param context     上下文。
     * @param attrs       属性集。
     */
    public SettingsRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs from the constructor, before any subclass fields are initialised.
        applyAttributes(attrs);
    }
    //endregion

    //region setters & getters
    /**
     * @return 此SettingsRowView直接转到的片段的类型。
     */
    public Class<?> getNavToFragment()
    {
        return navToFragment;
    }

    /**
     * @param fragmentType 此SettingsRowView的类型片段。
     */
    public void setNavToFragment(Class<?> fragmentType)
    {
        navToFragment = fragmentType;
    }


    /**
     * @return url
     */
    public String getUrl()
    {
        return this.url;
    }

    /**
     * @param url url
     */
    public void setUrl(String url)
    {
        this.url = url;
        // hasUrl is only ever set true here. A later null or empty URL leaves it unchanged.
        if (null != url && !url.isEmpty()){
            this.hasUrl = true;
        }
    }

    /**
     * @param iconView view
     */
    public void setRightArrowIv(ImageView iconView)
    {
        rightArrowIcon = iconView;
    }

    /**
     * 设置设置行最右侧的图标。
     * @param type 图标类型：1 复制，2 电话，其他为箭头。
     */
    public void setRightMarginIcon(int type)
    {
        var defaultIcon = R.drawable.ic_chevron_right_black_24dp;

        // Nothing happens until setRightArrowIv has supplied the icon view.
        if (null != rightArrowIcon){
            switch (type){
                case 1:
                    defaultIcon = R.drawable.ic_content_copy_black_24dp;
                    break;
                case 2:
                    defaultIcon = R.drawable.ic_phone_in_talk_black_24dp;
                    break;
                default:
                    defaultIcon = R.drawable.ic_chevron_right_black_24dp;
                    break;
            }
            rightArrowIcon.setImageResource(defaultIcon);
        }
    }
    //endregion

    //region utilities
    /**
     * 应用属性。
     * @param attrs 属性集。
     */
    public void applyAttributes(AttributeSet attrs)
    {
    }
    //endregion
}
