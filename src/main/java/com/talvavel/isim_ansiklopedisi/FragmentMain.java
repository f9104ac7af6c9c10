/*
 * Builds the list screen shared by the all-names and gender tabs. onCreate loads every name into a
 * static adapter, and onCreateView hands that adapter to createListView. createListView wires a
 * RecyclerView, a SearchView whose text changes go to the adapter's filter, and a "no result"
 * label. showWhenEmpty keeps such a label in step with the adapter's row count through a data
 * observer, which stays registered while the label stays attached to the window.
 */
package com.talvavel.isim_ansiklopedisi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;

import java.util.function.Consumer;

/**
 * Shows every name, sorted by name, with a search box and a "no result" label.
 */
public class FragmentMain extends Fragment {
    /**
     * Rebuilt in every onCreate; onCreateView relies on onCreate having run first.
     */
    static RecyclerViewAdapterMain adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // adapter::filter binds the adapter present at this moment, so a later reassignment of the
        // field does not change where this view's queries go.
        return createListView(inflater, container, adapter, adapter::filter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RecyclerViewAdapterMain(getContext(), DataBaseAccess.getInstance(getActivity()).getModels());
    }

    /**
     * Inflates fragment_main around a tab's adapter, as FragmentWomenNames does: the search box
     * sends each query, "" when empty, to filter.
     */
    static View createListView(LayoutInflater inflater, ViewGroup container, RecyclerView.Adapter<?> adapter,
                               Consumer<String> filter) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_main);
        // Uses the inflater's context, since this static method has no fragment to ask.
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);

        final SearchView searchView = root.findViewById(R.id.main_search_view);
        searchView.setQueryHint(inflater.getContext().getString(R.string.search));
        // The keyboard's action key shows Done rather than a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Opens the search box on a tap anywhere on it, not only on its icon.
        searchView.setOnClickListener(view -> searchView.setIconified(false));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Drops focus from the box on submit; returning false leaves the submit to
                // SearchView's default handling.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change is sent, including clearing the box, so an emptied box also reaches
                // the filter; a null text is sent as "".
                filter.accept(TextUtils.isEmpty(newText) ? "" : newText);
                return true;
            }
        });
        showWhenEmpty(adapter, root.findViewById(R.id.no_result_text));
        return root;
    }

    /**
     * Shows the view exactly when the adapter has no rows, now and after each change until the
     * view leaves the window, as the pager's tab views do when they are destroyed.
     */
    static void showWhenEmpty(RecyclerView.Adapter<?> adapter, View view) {
        // Reads the live count each time, so the visibility stays right however the rows change.
        Runnable checkEmpty = () -> view.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Sets the starting visibility before any change arrives.
        checkEmpty.run();
        // Only whole changes, insertions and removals are watched; item updates and moves leave
        // the row count as it was.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkEmpty.run();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                checkEmpty.run();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                checkEmpty.run();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            // The adapter outlives this view through a static field, so the observer is removed
            // here. Otherwise each recreated view would leave one more observer on the adapter,
            // still setting the visibility of a detached view.
            @Override
            public void onViewDetachedFromWindow(View v) {
                adapter.unregisterAdapterDataObserver(observer);
            }
        });
    }
}
