package app.ui.listeners2;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final CarTypeSelector fragment;

    @Override
    public final void onClick(View view) {
        MapViewModelHolder holder = this.fragment;
        MapViewModel viewModel = holder.getViewModel();
        String text = viewModel.getInputText();
        // Only non-empty text is submitted; null or "" is ignored. The last argument is false
        // here, while SubmitClickListener passes true.
        if (text != null && (text.length() > 0 ? 1 : 0) != 0) {
            viewModel.submit(text, true, false);
        }
    }

    public SkipClickListener(CarTypeSelector fragment) {
        this.fragment = fragment;
    }
}
