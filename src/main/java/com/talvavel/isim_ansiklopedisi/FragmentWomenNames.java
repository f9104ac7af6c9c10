/*
 * Builds the women's names tab. onCreate loads the models with gender 1, sorts them by Turkish
 * collation and stores a new adapter in a static field. onCreateView binds that adapter to the
 * list and wires the search box to the adapter's filter. A data observer shows the no-result text
 * whenever the adapter reports zero items.
 */
package com.talvavel.isim_ansiklopedisi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class FragmentWomenNames extends Fragment {
    /**
     * Static, so every instance shares the adapter that the most recent onCreate built;
     * onCreateView relies on onCreate having set it first.
     */
    static RecyclerViewAdapterWomenNames adapter;

    private DataBaseAccess dataBaseAccess;
    private RecyclerView.AdapterDataObserver observer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_main);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment lifecycle runs onCreate before onCreateView, so the adapter is non-null
        // here.
        recyclerView.setAdapter(adapter);

        final SearchView searchView = root.findViewById(R.id.main_search_view);
        searchView.setQueryHint(getString(R.string.search));
        // The keyboard shows a Done action instead of a search or enter key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Tapping anywhere on the collapsed search view expands it for typing.
        searchView.setOnClickListener(view -> searchView.setIconified(false));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false leaves the default submit handling in place after the keyboard
                // is dismissed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // TextUtils.isEmpty is true for both null and "", so clearing the box always
                // passes "" to the filter.
                if (TextUtils.isEmpty(newText))
                    adapter.filter("");
                else
                    adapter.filter(newText);
                return true;
            }
        });

        final TextView no_result = root.findViewById(R.id.no_result_text);

        // A new observer is registered on each onCreateView call and unregistered in onDestroyView,
        // so the shared adapter keeps one for the current view.
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkEmpty();
            }

            void checkEmpty() {
                // Runs after every reported change; for example, if a query matches no names, the
                // filter leaves zero items and the text becomes visible.
                no_result.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the shared static adapter would keep calling an observer tied to a
        // destroyed view.
        adapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBaseAccess = DataBaseAccess.getInstance(getActivity());
        // The database result is copied into a new list before it is sorted.
        ArrayList<Model> temp = new ArrayList<>(dataBaseAccess.getModelsByGender(1));
        // Sorts in Turkish alphabetical order, so Ç, Ğ, İ, Ö, Ş and Ü follow C, G, I, O, S and U;
        // a null name throws.
        final Collator collator = Collator.getInstance(new Locale("tr"));
        Collections.sort(temp, new Comparator<Model>() {
            @Override
            public int compare(Model o1, Model o2) {
                return collator.compare(o1.getName(), o2.getName());
            }
        });
        // Each onCreate replaces the shared adapter.
        adapter = new RecyclerViewAdapterWomenNames(getContext(), temp);
    }
}
