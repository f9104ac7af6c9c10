/*
 * Lists the liked names in a RecyclerView. Its adapter is built from the database's liked rows
 * when the fragment is created and is kept in a static field. The view then reuses that adapter
 * and ties an empty-state layout to the adapter's row count.
 */
package com.talvavel.isim_ansiklopedisi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;

/**
 * Shows the liked names, sorted by name, and an empty-state view when there are none.
 */
public class FragmentFavoriteNames extends Fragment {
    /**
     * Replaced on each onCreate, so it belongs to the latest instance of this fragment.
     */
    static RecyclerViewAdapterFavorites adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorite, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_favorite);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        FragmentMain.showWhenEmpty(adapter, root.findViewById(R.id.no_name_layout));
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView in the fragment lifecycle, so the adapter is set by the time
        // the view attaches it.
        adapter = new RecyclerViewAdapterFavorites(getContext(), DataBaseAccess.getInstance(getActivity()).getLikedModels());
    }
}
