/*
 * Shows a list of names in a RecyclerView, always with the male styling, plus search filtering,
 * match highlighting and a like toggle. As in the main list, nameList keeps every Model and
 * listdata the shown subset. filter rebuilds listdata and sets searchText for the highlighting
 * done in onBindViewHolder, and refreshList applies a like change made in another list. A heart
 * tap flips the like once a bounce animation ends, saves it through DataBaseAccess, then reloads
 * the favourites adapter and updates the main adapter through their static fields.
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
import java.util.Locale;

public class RecyclerViewAdapterMenNames  extends RecyclerView.Adapter<RecyclerViewAdapterMenNames.ViewHolder> {


    private Context mContext;
    /**
     * The rows currently shown, always taken from nameList in nameList's order and sharing its
     * Model objects.
     */
    private List<Model> listdata ;
    /**
     * Every name passed to the constructor. filter draws from it and refreshList searches it by
     * id.
     */
    private ArrayList<Model> nameList;
    private DataBaseAccess dataBaseAccess;
    /**
     * Stays empty until filter finds a match for a non-empty query, and filter resets it to empty
     * when the query is empty.
     */
    private String searchText = "";

    public RecyclerViewAdapterMenNames(Context context, List<Model> listdata) {
        this.mContext = context;
        this.listdata = new ArrayList<>();
        this.listdata.addAll(listdata);
        nameList = new ArrayList<>();
        nameList.addAll(listdata);
        this.dataBaseAccess = DataBaseAccess.getInstance(context);
    }
    @Override
    public RecyclerViewAdapterMenNames.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.recycler_view_main_item, parent, false);
        return new RecyclerViewAdapterMenNames.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewAdapterMenNames.ViewHolder holder, final int position) {
        // position indexes the filtered listdata.
        final Model myListData = listdata.get(position);
        Spanned result = Html.fromHtml(myListData.getName());
        if (searchText != null && !searchText.equalsIgnoreCase("")) {
            // Highlight every occurrence of the search text, ignoring diacritics
            String strippedName = Normalizer.normalize(result, Normalizer.Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            strippedName = strippedName.toLowerCase();
            // The name is stripped and lowercased the same way filter treats the query, so indexOf
            // compares like with like. The indices are then clamped to result's length before any
            // span is set.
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

                    // Searching from end skips overlaps. Example: "aa" in "aaaa" marks 0 to 2 and
                    // 2 to 4.
                    index = strippedName.indexOf(searchText, end);
                }
                holder.textName.setText(wordToSpan);
            }
        } else {
            holder.textName.setText(myListData.getName());
        }
        // The styling ignores the model's gender, so every row gets the male face, background and
        // text colour.
        holder.imageFace.setImageResource(R.drawable.man_face );
        holder.textContainer.
                setBackgroundResource(R.drawable.lv_item_men_back);
        holder.textName.setTextColor(ContextCompat.getColor(mContext,R.color.men_text_color ));
        // Only a like value of exactly 1 shows the filled heart.
        if (myListData.getLike() == 1){
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
        } else {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        }

        // The listener is set again on every bind, so a recycled holder acts on the model it is
        // currently showing.
        holder.imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Animation animationBounce=AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animationBounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The flip reads the like when the animation ends. A value of 0 becomes 1,
                        // and any other value becomes 0.
                        if (myListData.getLike() == 0) {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
                            myListData.setLike(1);
                            Toast.makeText(mContext,R.string.name_added,Toast.LENGTH_LONG).show();

                        }
                        else {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                            myListData.setLike(0);
                            Toast.makeText(mContext,R.string.name_removed,Toast.LENGTH_LONG).show();
                        }
                        // The save comes first so that the favourites adapter, which reloads from
                        // the database, sees the new value.
                        dataBaseAccess.updateModelLike(myListData);
                        if (FragmentFavoriteNames.adapter != null){
                            FragmentFavoriteNames.adapter.refreshAdapter();
                        }
                        // The main adapter only updates its matching entry in place through
                        // refreshList, and it is skipped while its static field is null.
                        if (FragmentMain.adapter != null){
                            FragmentMain.adapter.refreshList(myListData);
                        }
                        // Every row is rebound here, not just the tapped one.
                        notifyDataSetChanged();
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
                        // The position comes from the holder when the animation ends and refers to
                        // the filtered listdata.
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
     * Copies the like of the first nameList entry whose id matches onto that entry, then rebinds
     * its row if that row is shown. An id that is not present leaves everything as it was.
     */
    public void refreshList(Model model){
        for (int i = 0; i < nameList.size(); i++){
            if (model.getId() == nameList.get(i).getId()) {
                nameList.get(i).setLike(model.getLike());
                if (listdata.contains(nameList.get(i))){
                    listdata.set(listdata.indexOf(nameList.get(i)), nameList.get(i));
                    notifyItemChanged(listdata.indexOf(nameList.get(i)));
                }
                break;

            }

        }
    }
    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * An empty query restores every name and clears the highlighting. Otherwise nameList is
     * scanned in order and each name whose normalized form contains the query is kept. Example:
     * "ece" keeps "Ece" and "Cecelia" is kept too.
     */
    public void filter(String text) {
        // Both the query and each name are lowercased with the default locale and stripped of
        // diacritics, as the highlight strips each name, so matching ignores case and diacritics.
        text = Normalizer.normalize(text.toLowerCase(Locale.getDefault()), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        listdata.clear();
        if (text.length() == 0) {
            listdata.addAll(nameList);
            searchText = "";
        } else {
            for (Model name : nameList) {
                if (Normalizer.normalize(name.getName().toLowerCase(Locale.getDefault()), Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").contains(text)) {
                    listdata.add(name);
                    searchText = text;

                }
            }
        }
        // A full refresh is used because any number of rows can appear or disappear.
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one item so binding does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;
        public ImageView imageFace;
        public ImageView imageLike;
        public LinearLayout textContainer;
        public CardView cardContainer;

        public ViewHolder(View itemView) {
            super(itemView);


            // Each id must exist in recycler_view_main_item, or the field is null and binding
            // fails on it.
            this.textName = itemView.findViewById(R.id.name_text);
            this.imageFace = itemView.findViewById(R.id.image_face);
            this.imageLike = itemView.findViewById(R.id.image_like);
            this.textContainer = itemView.findViewById(R.id.lv_item);
            this.cardContainer = itemView.findViewById(R.id.main_card_container);


        }
    }

}
