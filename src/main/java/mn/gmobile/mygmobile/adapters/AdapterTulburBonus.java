/*
 * Fills one list row per MmodelTulburBonus, showing the unit or data amount, the package text and
 * the price. Bonus items strike out the old values and show replacement values beside them, and
 * gift items show a gift icon. Items whose double value is "1" also get a background and corner
 * image loaded through Glide, and their text color follows text_style. Rows are reused through a
 * MyHolder kept in each view's tag, so getView resets every color, visibility and paint flag an
 * earlier item may have changed. The Glide targets kept on the holder let a later bind cancel the
 * previous item's pending loads.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.MmodelTulburBonus;

public class AdapterTulburBonus extends BaseAdapter {
    Context context;
    List<MmodelTulburBonus> bonusList;
    /**
     * Set once at construction: 1 labels the unit text "Нэгж: ", and any other value labels it
     * "Дата: ".
     */
    int type;

    public AdapterTulburBonus(Context context, List<MmodelTulburBonus> bonusList, int type) {
        this.context = context;
        this.bonusList = bonusList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return bonusList.size();
    }

    @Override
    public Object getItem(int position) {
        return bonusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the views of one inflated row plus the two Glide targets last started for it; exactly
     * one holder lives in each row view's tag for as long as that view exists.
     */
    public class MyHolder {
        TextView txtNegj;
        TextView txtBagts;
        TextView txtTugrug;
        TextView txtBonusUne;
        TextView txtBonusBagts;
        ImageView imgGift;
        RelativeLayout backgroundcolor;
        ImageView cornerImage;
        TextView txtDouble;
        /**
         * Both targets stay null until the holder first binds an item whose double is "1"; the
         * next such bind clears them before starting new loads.
         */
        SimpleTarget<Drawable> bgTarget;
        SimpleTarget<Drawable> cornerTarget;
        public MyHolder(View v) {

            txtNegj = (TextView) v.findViewById(R.id.txtNegj);
            txtBagts = (TextView) v.findViewById(R.id.txtBagts);
            txtTugrug = (TextView) v.findViewById(R.id.txtTugrug);

            txtBonusUne = (TextView) v.findViewById(R.id.txtBonusUne);
            txtBonusBagts = (TextView) v.findViewById(R.id.txtBonusBagts);
            imgGift = (ImageView) v.findViewById(R.id.imgGift);
            backgroundcolor = (RelativeLayout) v.findViewById(R.id.bg);
            cornerImage = v.findViewById(R.id.corner_image);
            // Holds the bound item's double value as text, which the asynchronous Glide callbacks
            // read to tell whether this row still shows a double-"1" item when an image arrives.
            txtDouble = v.findViewById(R.id.sda);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        View v = convertView;

        // Only a fresh view is inflated and given a new holder; a reused view brings back the
        // holder it was tagged with, so lookups run once per view, not once per bind.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
            // Passing the parent with attachToRoot false gives the row the list's layout params
            // while leaving the list to attach the returned view itself.
            v = inflater.inflate(R.layout.m_tulbur_bonus, parent, false);

            holder = new MyHolder(v);
            v.setTag(holder);
        } else {
            holder = (MyHolder) v.getTag();
        }
        Log.i("double 1", bonusList.get(position).getNegj());
        // Written before any image load starts so that the callbacks below compare against the
        // current item's value rather than a previous one's.
        holder.txtDouble.setText(bonusList.get(position).getDouble());
        if (type == 1)
            holder.txtNegj.setText("Нэгж: " + bonusList.get(position).getNegj());
        else
            holder.txtNegj.setText("Дата: " + bonusList.get(position).getNegj());
        holder.txtBagts.setText(bonusList.get(position).getBagts()+"");
        holder.txtTugrug.setText(bonusList.get(position).getDun() + " төг");
        // Reset to black on every bind because the bonus branch and the text_style branch may have
        // turned these views grey or white for an earlier item.
        holder.txtNegj.setTextColor(Color.parseColor("#000000"));
        holder.txtBagts.setTextColor(Color.parseColor("#000000"));
        holder.txtBonusBagts.setVisibility(View.GONE);
        // Package text shorter than two characters hides its view, so "" or "5" is hidden while
        // "10" is shown.
        if(bonusList.get(position).getBagts().length() < 2)
            holder.txtBagts.setVisibility(View.GONE);
        else
            holder.txtBagts.setVisibility(View.VISIBLE);


        if (bonusList.get(position).isBonus()) {
            Log.d("haha", "" + position +": "+bonusList.get(position).getDun());
            // A non-empty newBagts means the unit is replaced: the old unit is struck through and
            // faded to half-transparent black (alpha 0x80), and the new unit appears in
            // txtBonusBagts.
            if (!"".equals(bonusList.get(position).getNewBagts())) {
                holder.txtNegj.setPaintFlags(holder.txtNegj.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtNegj.setTextColor(Color.parseColor("#80000000"));
                holder.txtBonusBagts.setVisibility(View.VISIBLE);
                holder.txtBonusBagts.setText("Нэгж: " + bonusList.get(position).getNewBagts());
            }
            // A non-empty newUne strikes and fades the old price and shows the new one; otherwise
            // the strike, the black color and the hidden replacement price are restored in case
            // the view last showed a discounted item.
            if (!"".equals(bonusList.get(position).getNewUne())) {
                holder.txtTugrug.setPaintFlags(holder.txtTugrug.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtTugrug.setTextColor(Color.parseColor("#80000000"));
                holder.txtBonusUne.setVisibility(View.VISIBLE);
                holder.txtBonusUne.setText(bonusList.get(position).getNewUne() + " төг");
            } else {
                holder.txtTugrug.setPaintFlags(holder.txtTugrug.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.txtTugrug.setTextColor(Color.parseColor("#000000"));
                holder.txtBonusUne.setVisibility(View.GONE);
            }
        }  else {
            // Non-bonus items hide both replacement views and restore black text.
            holder.txtNegj.setTextColor(Color.parseColor("#000000"));
            holder.txtBonusBagts.setVisibility(View.GONE);
            holder.txtTugrug.setTextColor(Color.parseColor("#000000"));
            holder.txtBonusUne.setVisibility(View.GONE);

            // Clears only the strike-through flag and keeps the other paint flags, so a recycled
            // bonus row does not leave its price or unit crossed out.
            holder.txtTugrug.setPaintFlags(holder.txtTugrug.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.txtNegj.setPaintFlags(holder.txtNegj.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        // Both branches set the icon's visibility, so a reused view never keeps the gift icon of
        // an earlier item.
        if (bonusList.get(position).isGift()) {
            holder.imgGift.setVisibility(View.VISIBLE);

        } else
            holder.imgGift.setVisibility(View.GONE);
        bonusList.get(position).isBeleg();
        // Three outcomes: a null double or any value other than "1" gives the plain white row with
        // black text and no corner image, while "1" loads the images and applies text_style.
        if (bonusList.get(position).getDouble() != null) {
            if(bonusList.get(position).getDouble().equals("1")){
                // Clearing the holder's previous targets cancels loads started when this view
                // showed another item; Glide then calls their onLoadCleared, which resets the
                // background to white and the corner image to the placeholder.
                Glide.with(context).clear(holder.bgTarget);
                Glide.with(context).clear(holder.cornerTarget);
                if(bonusList.get(position).getBackground_image()!= null) {
                    // The anonymous target needs a final reference, and it is the holder's shared
                    // state, not this call's position, that decides whether the image still
                    // applies.
                    final MyHolder finalHolder = holder;
                    finalHolder.bgTarget = Glide.with(context).load(bonusList.get(position).getBackground_image()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // the holder may have been recycled for another row meanwhile
                            if(finalHolder.txtDouble.getText().equals("1")) {
                                finalHolder.backgroundcolor.setBackground(resource);
                            }
                            Log.i("double 1", bonusList.get(position).getNegj());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Runs when Glide clears this load, including the clear at the start
                            // of the next double-"1" bind, and puts the white background back.
                            finalHolder.backgroundcolor.setBackgroundColor(context.getResources().getColor(R.color.white));
                        }
                    });

                }else {
                    // No background image URL means a plain white row.
                    holder.backgroundcolor.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                if(bonusList.get(position).getCorner_image() != null){
                    final MyHolder finalHolder = holder;
                    finalHolder.cornerTarget = Glide.with(context).load(bonusList.get(position).getCorner_image()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if(finalHolder.txtDouble.getText().equals("1")) {
                                // Shown explicitly because a bind of an item without a corner
                                // image, or with a double other than "1", may have hidden this
                                // view earlier.
                                finalHolder.cornerImage.setVisibility(View.VISIBLE);
                                finalHolder.cornerImage.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Drops the loaded drawable when the request is cleared, using
                            // whatever placeholder Glide passes in.
                            finalHolder.cornerImage.setImageDrawable(placeholder);
                        }
                    });
                } else {
                    // No corner image URL hides the view rather than leaving an earlier item's
                    // image.
                    holder.cornerImage.setVisibility(View.GONE);
                }
                // "light" turns the three texts white and "dark" turns them black; null or any
                // other value keeps the colors set above. For example, a "light" item with a new
                // price turns its struck-out price from faded grey to white.
                if(bonusList.get(position).getText_style()!= null){
                    if(bonusList.get(position).getText_style().equals("light")){
                        holder.txtBagts.setTextColor(context.getResources().getColor(R.color.white));
                        holder.txtNegj.setTextColor(context.getResources().getColor(R.color.white));
                        holder.txtTugrug.setTextColor(context.getResources().getColor(R.color.white));
                    }else if(bonusList.get(position).getText_style().equals("dark")) {
                        holder.txtBagts.setTextColor(Color.parseColor("#000000"));
                        holder.txtNegj.setTextColor(Color.parseColor("#000000"));
                        holder.txtTugrug.setTextColor(Color.parseColor("#000000"));
                    }
                }
            }else {
                // Plain layout for double values other than "1": no corner image, black text,
                // white background.
                holder.cornerImage.setVisibility(View.GONE);
                holder.txtBagts.setTextColor(Color.parseColor("#000000"));
                holder.txtNegj.setTextColor(Color.parseColor("#000000"));
                holder.txtTugrug.setTextColor(Color.parseColor("#000000"));
                holder.backgroundcolor.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }else {
            holder.cornerImage.setVisibility(View.GONE);
            holder.txtBagts.setTextColor(Color.parseColor("#000000"));
            holder.txtNegj.setTextColor(Color.parseColor("#000000"));
            holder.txtTugrug.setTextColor(Color.parseColor("#000000"));
            holder.backgroundcolor.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return v;
    }


}
