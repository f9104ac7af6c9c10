/*
 * Shows a filterable list of name entries, each with a face image, a like toggle and a tap action
 * that opens a bottom sheet. The full list lives in nameList and the visible subset in listdata.
 * filter rebuilds listdata from nameList and stores the normalized query in searchText, which
 * onBindViewHolder uses to bold and highlight each match. Toggling a like updates the Model and
 * writes it through DataBaseAccess. It then asks the adapters held in FragmentFavoriteNames and
 * FragmentMain to refresh, so those lists show the change too.
 */
package com.talvavel.isim_ansiklopedisi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class RecyclerViewAdapterWomenNames extends RecyclerView.Adapter<RecyclerViewAdapterWomenNames.ViewHolder>{

    private DataBaseAccess dataBaseAccess;
    /**
     * Rows currently shown and bound by position; after filtering, this is a subset of nameList.
     */
    private List<Model> listdata;
    private Context mContext;
    /**
     * Unfiltered source list that filter and refreshList search. Both lists hold the same Model
     * objects, so a like set through one is seen through the other.
     */
    private ArrayList<Model> nameList;
    /**
     * Normalized query from the last filter call; an empty value means no highlighting.
     */
    private String searchText="";

    /**
     * Copies the given list into two new lists, so clearing listdata while filtering leaves
     * nameList and the caller's list intact.
     */
    public RecyclerViewAdapterWomenNames(Context mContext, List<Model> listdata) {
        this.mContext = mContext;
        this.listdata = new ArrayList<>();
        this.listdata.addAll(listdata);

        nameList=new ArrayList<>();
        nameList.addAll(listdata);

        dataBaseAccess=DataBaseAccess.getInstance(this.mContext);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.recycler_view_main_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Model myListData = listdata.get(position);

        Spanned htmlSpanned = Html.fromHtml(myListData.getName());
        if(searchText!=null && !searchText.equalsIgnoreCase("")){
            // Match positions are found in this lowercased, mark-free copy but applied to
            // htmlSpanned, which keeps the original characters.
            String htmlToString = Normalizer.normalize(
                    htmlSpanned, Normalizer.Form.NFD).replaceAll(
                    "[\\p{InCombiningDiacriticalMarks}]+", "")
                    .toLowerCase();
            int startPos = htmlToString.indexOf(searchText);
            if(startPos < 0){
                holder.textName.setText(Html.fromHtml(myListData.getName()));
            }else {
                int endPos;
                Spannable spannable = new SpannableString(htmlSpanned);
                // Marks every occurrence, not only the first. For "selen" and search text "e", the
                // spans cover 1..2 and then 3..4, and the next search from 4 returns -1, which
                // ends the loop. Starting each search at endPos keeps matches from overlapping.
                while (startPos >= 0) {
                    final int spanstartPos=Math.min(startPos, htmlSpanned.length());
                    //Clamp span bounds to the displayed text length
                    endPos=Math.min(startPos+searchText.length(), htmlSpanned.length());
                    spannable.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            spanstartPos,
                            endPos,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(
                            new BackgroundColorSpan(Color.YELLOW),
                            spanstartPos,
                            endPos,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    startPos = htmlToString.indexOf(searchText, endPos);
                }
                holder.textName.setText(spannable);
            }
        }else {
            holder.textName.setText(myListData.getName());
        }

        holder.imageFace.setImageResource(R.drawable.woman_face);

        holder.textContainer.setBackgroundResource(R.drawable.lv_item_women_back);
        holder.textName.setTextColor(ContextCompat.getColor(mContext, R.color.women_text_color));

        // A like value of 1 shows the filled heart; any other value shows the empty one.
        if (myListData.getLike() == 1) {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
        } else holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);

        // The listener is set again on every bind because holders are reused for other rows; each
        // click acts on the Model captured for this row.
        holder.imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The toggle runs only after the animation ends. The Model is changed
                        // before updateModelLike, so the database receives the new value.
                        if (myListData.getLike() == 0) {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
                            myListData.setLike(1);
                            Toast.makeText(mContext, R.string.name_added, Toast.LENGTH_LONG).show();
                        } else {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                            myListData.setLike(0);
                            Toast.makeText(mContext, R.string.name_removed, Toast.LENGTH_LONG).show();
                        }

                        dataBaseAccess.updateModelLike(myListData);

                        // The other fragments' adapters are reached through static fields and are
                        // null until those fragments create them.
                        if (FragmentFavoriteNames.adapter!=null) {
                            FragmentFavoriteNames.adapter.refreshAdapter();
                        }
                        if (FragmentMain.adapter != null) {
                            FragmentMain.adapter.refreshList(myListData);
                        }

                        // Rebinds every row of this adapter so the heart matches the Model.
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation);
            }
        });


        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // getAdapterPosition gives the row's current index in listdata, so the
                        // bottom sheet receives the filtered list together with a matching index.
                        BottomSheetHelper bottomSheetHelper = new BottomSheetHelper(mContext, holder.getAdapterPosition(), listdata);
                        bottomSheetHelper.showBottomSheet();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation);

            }
        });




}

    /**
     * Called from other adapters after a like change. It finds the entry with the same id in
     * nameList and copies the like value into it. If that entry is currently shown, its row is
     * rebound. Only the first id match is updated.
     */
    public void refreshList(Model model){
        for(int i=0; i<nameList.size(); i++){
            if(model.getId() == nameList.get(i).getId()){
                nameList.get(i).setLike(model.getLike());
                // contains and indexOf rely on Model's equals; the matching visible entry is
                // replaced by the nameList instance and only that row is notified.
                if (listdata.contains(nameList.get(i))){
                    listdata.set(listdata.indexOf(nameList.get(i)),nameList.get(i));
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
     * Looks up the row's views once when it is inflated, so later binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView textName;
        public ImageView imageFace;
        public ImageView imageLike;
        public LinearLayout textContainer;
        public CardView cardContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textName=itemView.findViewById(R.id.name_text);
            imageFace=itemView.findViewById(R.id.image_face);
            imageLike=itemView.findViewById(R.id.image_like);
            textContainer=itemView.findViewById(R.id.lv_item);
            cardContainer=itemView.findViewById(R.id.main_card_container);
        }
    }

    //Filtrelenen listeyi yeniden değiştiriyoruz
    public void filter(String query) {
        // The query and each name are lowercased and stripped of diacritics, as the highlight
        // strips each name, so "su" finds "Şule".
        query = Normalizer.normalize(query.toLowerCase( Locale.getDefault() ), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        // Refills from nameList on every call, so each query is applied to the full list rather
        // than narrowing an earlier result.
        listdata.clear();
        // An empty query restores every name and turns highlighting off.
        if (query.length() == 0) {
            listdata.addAll(nameList);
            searchText="";
        } else {
            for (Model model : nameList) {
                if (Normalizer.normalize(model.getName().toLowerCase(Locale.getDefault()), Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").contains(query)) {
                    listdata.add(model);
                    // The highlight text is the same normalized query used for matching, so
                    // onBindViewHolder finds the same substrings that made the row pass.
                    searchText=query;
                }
            }
        }
        // The whole list is notified because rows may be both removed and added.
        notifyDataSetChanged();
    }
}
