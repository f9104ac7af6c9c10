package com.talvavel.isim_ansiklopedisi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

/**
 * Fills the activity's name sheet with the name at a position of a tab's list and expands it; its
 * previous and next buttons step through that same list.
 */
public class BottomSheetHelper {
    private final Activity activity;
    private final List<Model> models;
    private int position;

    public BottomSheetHelper(Context context, int position, List<Model> models) {
        // The context must be an Activity; any other context fails this cast.
        this.activity = (Activity) context;
        this.position = position;
        this.models = models;
    }

    public void showBottomSheet() {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_main_container));
        // The listeners read the position field when tapped, so each tap steps from the name shown
        // now. Every call replaces the shared buttons' listeners, so only the latest helper's list
        // is stepped.
        activity.findViewById(R.id.bottom_previous_image).setOnClickListener(view -> show(position - 1));
        activity.findViewById(R.id.bottom_next_image).setOnClickListener(view -> show(position + 1));
        activity.findViewById(R.id.bottom_close_image).setOnClickListener(
                view -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));
        // A starting position outside the list leaves the sheet's old text, yet the sheet still
        // expands.
        show(position);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Does nothing past either end of the list.
     */
    private void show(int newPosition) {
        if (newPosition < 0 || newPosition >= models.size())
            return;
        position = newPosition;
        ((TextView) activity.findViewById(R.id.bottom_name_text)).setText(models.get(position).getName());
        ((TextView) activity.findViewById(R.id.bottom_name_explanation)).setText(models.get(position).getMeaning());
    }
}
