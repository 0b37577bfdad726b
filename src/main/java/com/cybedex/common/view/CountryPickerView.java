/*
 * Shows a searchable country list with the selected country pinned at the top and letter dividers
 * between alphabetical groups. The constructor reads an initial country code, inflates the search
 * field and RecyclerView, and builds the first list through getFilteredCountries. That same list
 * object is stored both in countries and in the adapter's items, and every rebuild reassigns both,
 * so adapter positions index countries directly. Tapping a country row calls setSelectedCountry,
 * which rebuilds the list with the new country first and scrolls to the top, and then notifies the
 * registered listener.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import app.ui.views.CountryQueryWatcher;
import app.ui.views.ScrollVisibilityListener;

import app.binding.CountryPickerBinding;
import app.binding.RowCountryBinding;

import app.credentials.StringTriple;

import app.util.CountryRepository;

import flags.FlagResolver;

import playcore.ipc.AlphabetDividerBinding;

import kotlin.jvm.internal.Intrinsics;

public class CountryPickerView extends LinearLayout {
    /**
     * The display list, holding the pinned selection and divider entries as well as countries. It
     * is kept identical to adapter.items so that a click position can be looked up here.
     */
    public List<StringTriple> countries = new ArrayList<>();
    public CountryAdapter adapter;
    /**
     * Filter text; while it is null or empty, every country is listed. Each name is lowercased
     * before the contains test, but this value is used as stored.
     */
    public String searchText;
    /**
     * Pinned as the first row and check-marked. It stays null when the view is built without
     * attributes, and in that case the first row is a divider.
     */
    public StringTriple selectedCountry;
    public OnCountrySelectedListener onCountrySelectedListener;
    public CountryPickerBinding binding;
    public View titleView;

    public CountryPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A missing country-code attribute falls back to "US". This must run before the list is
        // built so that the selection is pinned in it.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.CountryPickerView);
            String countryCode = a.getString(0);
            if (countryCode == null) countryCode = "US";
            selectedCountry = CountryRepository.findByCode(getContext(), countryCode);
            a.recycle();
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_country_picker, this, false);
        addView(view);
        RecyclerView countryList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.country_list);
        if (countryList == null) {
            String missingId = view.getResources().getResourceName(R.id.country_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        EntryFieldView searchView = (EntryFieldView) ViewBindings.findChildViewById(view, R.id.search);
        if (searchView == null) {
            String missingId = view.getResources().getResourceName(R.id.search);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        binding = new CountryPickerBinding((LinearLayout) view, countryList, searchView);

        // searchText is still null here, so the first list holds every country.
        countries = getFilteredCountries();
        adapter = new CountryAdapter(countries);
        binding.countryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.countryList.setAdapter(adapter);
        binding.search.getEditText().addTextChangedListener(new CountryQueryWatcher(this));
        binding.search.requestFocus();

        // getLayoutManager returns the LinearLayoutManager set just above, so the null check
        // passes and the scroll listener is attached.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.countryList.getLayoutManager();
        if (layoutManager != null) {
            binding.countryList.addOnScrollListener(new ScrollVisibilityListener(this, layoutManager));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener onCountrySelectedListener) {
        this.onCountrySelectedListener = onCountrySelectedListener;
    }

    /**
     * Null is ignored. Otherwise the list is rebuilt with the current filter and scrolled to
     * position 0 so the newly pinned, check-marked row is in view. The chosen country also keeps
     * its alphabetical row, so it appears twice.
     */
    public void setSelectedCountry(StringTriple selectedCountry) {
        if (selectedCountry == null) return;
        this.selectedCountry = selectedCountry;
        countries = getFilteredCountries();
        adapter.items = countries;
        adapter.notifyDataSetChanged();
        binding.countryList.scrollToPosition(0);
    }

    /**
     * Rebuilds with the current searchText and selection but, unlike setSelectedCountry, keeps the
     * scroll position.
     */
    public static void refreshCountries(CountryPickerView view) {
        view.countries = view.getFilteredCountries();
        view.adapter.items = view.countries;
        view.adapter.notifyDataSetChanged();
    }

    public RecyclerView getCountryList() {
        return binding.countryList;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    /**
     * Builds the display list in three steps: copy or filter the repository list, put
     * selectedCountry first, then insert a divider before each country whose first letter differs,
     * ignoring case, from the previous one. For example, filtered Albania, Algeria and Belgium
     * with Belgium selected gives Belgium, A divider, Albania, Algeria, B divider, Belgium. Only
     * adjacent names are compared, so grouping follows the repository order. Names must be
     * non-empty because substring(0, 1) is taken.
     */
    private List<StringTriple> getFilteredCountries() {
        String searchText = this.searchText;
        List<StringTriple> filteredCountries = new ArrayList<>();
        List<StringTriple> list = CountryRepository.getCountries(getContext());
        if (TextUtils.isEmpty(searchText)) {
            filteredCountries = new ArrayList<>(list);
        } else {
            for (StringTriple country : list) {
                if (country.name.toLowerCase().contains(searchText)) filteredCountries.add(country);
            }
        }

        List<StringTriple> newCountriesList = new ArrayList<>();
        StringTriple currentCountry = selectedCountry;
        // With an empty filter result, the list holds only the selected country, or nothing at
        // all.
        if (currentCountry != null) newCountriesList.add(currentCountry);
        for (int index = 0; index < filteredCountries.size(); index++) {
            StringTriple country = filteredCountries.get(index);

            // The last element gets the same divider rule as the other branch; a single result
            // sits at index 0 and so still gets a divider.
            if (index == filteredCountries.size() -1) {
                if (index == 0 || !filteredCountries.get(index - 1).name.substring(0, 1).equalsIgnoreCase(country.name.substring(0, 1))) {
                    // A synthetic entry carrying "DIVIDER" and the upper-cased letter. The adapter
                    // renders entries whose code equals "DIVIDER" as letter rows that show their
                    // name.
                    StringTriple dividerCountry = new StringTriple("DIVIDER", "0", country.name.substring(0, 1).toUpperCase());
                    newCountriesList.add(dividerCountry);
                }
                newCountriesList.add(country);
            } else {
                StringTriple previousCountry;
                // At index 0 previousCountry is the country itself, but the index == 0 test below
                // still forces a divider.
                previousCountry = index > 0 ? filteredCountries.get(index - 1) : filteredCountries.get(index);

                String name = country.name;
                String prevName = previousCountry.name;
                // Divider before the first element and wherever the first letter changes
                if (index == 0 || !prevName.substring(0, 1).equalsIgnoreCase(name.substring(0, 1))) {
                    StringTriple dividerCountry = new StringTriple("DIVIDER", "0", country.name.substring(0, 1).toUpperCase());
                    newCountriesList.add(dividerCountry);
                }
                newCountriesList.add(country);
            }
        }
        return newCountriesList;
    }

    /**
     * Called after the tapped country has already been pinned and the list rebuilt.
     */
    public interface OnCountrySelectedListener {
        void onCountrySelected(StringTriple country);
    }

    /**
     * Uses two view types, 0 for country rows and 1 for divider rows, chosen from each entry's
     * code.
     */
    public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<StringTriple> items;

        public CountryAdapter(List<StringTriple> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            StringTriple item = items.get(position);
            if (item.code.equals("DIVIDER")) return 1;
            else return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StringTriple country = items.get(position);
            // Position 0 is treated as the selected country. If no country is selected, position 0
            // is a divider and this branch does not run for it.
            if (viewHolder.getItemViewType() == 0) {
                CountryViewHolder holder = (CountryViewHolder) viewHolder;
                holder.binding.countryName.setText(country.name);
                ImageView flag = (ImageView) holder.binding.flag;
                // The codes "sx" and "mf" get fixed drawables; every other code goes through
                // FlagResolver.
                int flagResId = Intrinsics.areEqual(country.code, "sx") ? R.drawable.flag_sint_maarten : Intrinsics.areEqual(country.code, "mf") ? R.drawable.flag_saint_martin : FlagResolver.getFlagResId(country);
                flag.setImageResource(flagResId);
                ImageView check = (ImageView) holder.binding.check;
                // Reset first, because a recycled holder may still show the check from position 0.
                check.setVisibility(View.INVISIBLE);
                // Set the check to be visible for the first item, i.e. the selected one
                if (position == 0) check.setVisibility(View.VISIBLE);
            } else {
                AlphabetDividerViewHolder holder = (AlphabetDividerViewHolder) viewHolder;
                ((CustomTypefaceTextView) holder.binding.label).setText(country.name);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each required child is checked; a missing id throws NullPointerException naming the
            // resource.
            if (viewType == 0) {
                View view =
                        LayoutInflater.from(getContext()).inflate(R.layout.row_country_adapter, parent, false);
                ImageView check = (ImageView) ViewBindings.findChildViewById(view, R.id.check);
                if (check == null) {
                    String missingId = view.getResources().getResourceName(R.id.check);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                CustomTypefaceTextView country = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.country);
                if (country == null) {
                    String missingId = view.getResources().getResourceName(R.id.country);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                ImageView flag = (ImageView) ViewBindings.findChildViewById(view, R.id.flag);
                if (flag == null) {
                    String missingId = view.getResources().getResourceName(R.id.flag);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                RowCountryBinding countryBinding = new RowCountryBinding((ConstraintLayout) view, check, country, flag);
                return new CountryViewHolder(countryBinding);
            } else {
                View view =
                        LayoutInflater.from(getContext()).inflate(R.layout.row_country_adapter_alphabet_divider, parent, false);
                CustomTypefaceTextView letter = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.letter);
                if (letter == null) {
                    String missingId = view.getResources().getResourceName(R.id.letter);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                AlphabetDividerBinding dividerBinding = new AlphabetDividerBinding((ConstraintLayout) view, letter, 2);
                return new AlphabetDividerViewHolder(dividerBinding);
            }
        }

        /**
         * Only country rows get a click listener; divider rows have none.
         */
        public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RowCountryBinding binding;

            public CountryViewHolder(RowCountryBinding binding) {
                super((ConstraintLayout) binding.root);
                this.binding = binding;
                binding.root.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // NO_POSITION occurs while the holder's item is being removed or the data rebuilt,
                // and the click is then dropped. Otherwise the position indexes countries, which
                // is the same list as adapter.items.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                StringTriple country = countries.get(adapterPosition);
                // Rebuilds and scrolls before notifying, so the listener sees the updated list.
                setSelectedCountry(country);
                if (onCountrySelectedListener != null) onCountrySelectedListener.onCountrySelected(country);
            }
        }

        public class AlphabetDividerViewHolder extends RecyclerView.ViewHolder {
            public AlphabetDividerBinding binding;

            public AlphabetDividerViewHolder(AlphabetDividerBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
