package com.talvavel.isim_ansiklopedisi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;

/**
 * Shows only the names whose gender value is 0, sorted by name, with a search box and a "no
 * result" label.
 */
public class FragmentMenNames extends Fragment {
    /**
     * Static like FragmentMain.adapter: each onCreate replaces it.
     */
    static RecyclerViewAdapterMenNames adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return FragmentMain.createListView(inflater, container, adapter, adapter::filter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gender 0 is men's names; the list is read once, when the fragment is created.
        adapter = new RecyclerViewAdapterMenNames(getContext(), DataBaseAccess.getInstance(getActivity()).getModelsByGender(0));
    }
}
