/*
 * Binds the user's liked names into cards for a RecyclerView and lets each card be un-liked or
 * opened. The adapter keeps its own list, listdata, which backs both getItemCount and
 * onBindViewHolder, and refreshAdapter refills it with the liked rows read through DataBaseAccess.
 * A tap on the heart plays a bounce animation. Only when that animation ends is the like cleared,
 * written to the database and passed to the other name lists' adapters reached through static
 * fields, and only then is the card removed. A tap on the card also waits for its animation before
 * opening a bottom sheet for that row.
 */
package com.talvavel.isim_ansiklopedisi;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows one Model whose name may contain HTML markup, and the model's gender picks the
 * face, background and text colour.
 */
public class RecyclerViewAdapterFavorites extends RecyclerView.Adapter<RecyclerViewAdapterFavorites.ViewHolder> {


    private Context mContext;
    /**
     * Rows currently shown. This is a separate ArrayList that shares its Model objects with the
     * caller, so removals and refreshAdapter change it in place without touching the caller's
     * list.
     */
    private List<Model> listdata ;
    private ArrayList<Model> nameList;
    private DataBaseAccess dataBaseAccess;
    /**
     * While this stays empty, onBindViewHolder takes the plain-text branch and adds no highlight
     * spans.
     */
    private String searchText = "";

    /**
     * Both lists are new ArrayLists filled from the same passed elements, so the adapter's lists
     * are independent of the caller's list while the models are shared.
     */
    public  RecyclerViewAdapterFavorites(Context context, List<Model> listdata) {
        this.mContext = context;
        this.listdata = new ArrayList<>();
        this.listdata.addAll(listdata);
        nameList = new ArrayList<>();
        nameList.addAll(listdata);
        this.dataBaseAccess = DataBaseAccess.getInstance(context);
    }
    @Override
    public RecyclerViewAdapterFavorites.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout parameters resolve.
        View listItem= layoutInflater.inflate(R.layout.recycler_view_main_item, parent, false);
        return new RecyclerViewAdapterFavorites.ViewHolder(listItem);
    }

    /**
     * Fills the text, gender styling and heart icon from the model at position, then installs new
     * click listeners that capture this model and this holder.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewAdapterFavorites.ViewHolder holder, final int position) {
        final Model myListData = listdata.get(position);
        Spanned result = Html.fromHtml(myListData.getName());
        if (searchText != null && !searchText.equalsIgnoreCase("")) {
            // Highlight every occurrence of the search text, ignoring diacritics
            String strippedName = Normalizer.normalize(result, Normalizer.Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            strippedName = strippedName.toLowerCase();
            // Matches are found in the stripped, lowercased copy but applied to result, so each
            // start and end is clamped to result's length to keep setSpan in range. Example:
            // search "ay" in "Ayşe" strips to "ayse", matches at 0, and spans 0 to 2.
            int index = strippedName.indexOf(searchText);
            if (index < 0) {
                holder.textName.setText(Html.fromHtml(myListData.getName()));
            } else {
                Spannable wordToSpan = new SpannableString(result);
                while (index >= 0) {
                    int start = Math.min(index, result.length());
                    int end = Math.min(index + searchText.length(), result.length());

                    wordToSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordToSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The next search starts at end, so overlapping matches are skipped. Example:
                    // "aa" in "aaa" marks only 0 to 2.
                    index = strippedName.indexOf(searchText, end);
                }
                holder.textName.setText(wordToSpan);
            }
        } else {
            holder.textName.setText(myListData.getName());
        }

        // Only gender 0 gets the male face, background and colour; any other value falls through
        // to the female styling.
        if (myListData.getGender() == 0) {
            holder.imageFace.setImageResource(R.drawable.man_face );
            holder.textContainer.
                    setBackgroundResource(R.drawable.lv_item_men_back);
            holder.textName.setTextColor(ContextCompat.getColor(mContext,R.color.men_text_color ));
        } else {
            holder.imageFace.setImageResource( R.drawable.woman_face );
            holder.textContainer.
                    setBackgroundResource(R.drawable.lv_item_women_back);
            holder.textName.setTextColor(ContextCompat.getColor(mContext,R.color.women_text_color ));
        }
        // Only a like value of exactly 1 shows the filled heart.
        if (myListData.getLike() == 1){
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
        } else {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        }

        // The listener is replaced on every bind, so a recycled holder never keeps a listener for
        // a model it showed earlier.
        holder.imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A new Animation is loaded for each tap, so its end listener belongs to that tap
                // alone.
                final Animation animationBounce= AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animationBounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.listen_animation));
                        // The like is cleared on the model that is saved below, even if the list
                        // was reloaded while the animation was running.
                        myListData.setLike(0);
                        dataBaseAccess.updateModelLike(myListData);
                        // Each static adapter is skipped while it is null. The men's and women's
                        // lists are told only about a model of their own gender.
                        if (FragmentMain.adapter != null){
                            FragmentMain.adapter.refreshList(myListData);
                        }
                        if (FragmentMenNames.adapter != null && myListData.getGender() == 0){
                            FragmentMenNames.adapter.refreshList(myListData);
                        }
                        if (FragmentWomenNames.adapter != null && myListData.getGender() == 1){
                            FragmentWomenNames.adapter.refreshList(myListData);
                        }
                        // The holder's current adapter position is used rather than the bound
                        // position, which earlier removals in this list can leave out of date.
                        listdata.remove(holder.getAdapterPosition());
                        notifyDataSetChanged();
                        Toast.makeText(mContext,R.string.name_removed,Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animationBounce);


            }

        });
        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Animation animationBounce= AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animationBounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The sheet gets the holder's position as it stands when the animation
                        // ends, together with listdata itself rather than a copy.
                        BottomSheetHelper bottomSheetHelper = new BottomSheetHelper(mContext, holder.getAdapterPosition(), listdata);
                        bottomSheetHelper.showBottomSheet();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animationBounce);


            }

        });

    }
    /**
     * Clears first so that the rows become exactly the liked models the database returns; the main
     * and men's adapters call this after they save a like change.
     */
    public void refreshAdapter() {
        listdata.clear();
        listdata.addAll(dataBaseAccess.getLikedModels());
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }


    /**
     * Looks up the item layout's views once, so that binding does not search the view hierarchy
     * each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;
        public ImageView imageFace;
        public ImageView imageLike;
        public LinearLayout textContainer;
        public CardView cardContainer;

        public ViewHolder(View itemView) {
            super(itemView);


            // Each id must exist in recycler_view_main_item, or findViewById returns null and
            // binding fails on that view.
            this.textName = itemView.findViewById(R.id.name_text);
            this.imageFace = itemView.findViewById(R.id.image_face);
            this.imageLike = itemView.findViewById(R.id.image_like);
            this.textContainer = itemView.findViewById(R.id.lv_item);
            this.cardContainer = itemView.findViewById(R.id.main_card_container);


        }
    }

}
