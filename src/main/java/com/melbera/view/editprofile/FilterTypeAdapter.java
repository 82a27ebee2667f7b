/*
 * Shows a column of filter categories, one of which is highlighted at index. Its "selected" label
 * comes from a working copy instead of the list item: dum_count for rows 0 and 1, and the
 * dum_value code list for rows 2 and up. A tap moves index, loads the tapped item's stored state
 * into that working copy, redraws every row and then calls the listener. setvalue and
 * setvalueRange edit the working copy and redraw, and only updateValue writes it back into the
 * item at index. Rows before 4 use the free colour set and rows after 4 the paid one, while row 4
 * acts as a non-clickable header.
 */
package com.melbera.view.editprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.model.api.entity.EditProfileParser;
import com.melbera.util.ArrayClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.ViewHolder> {
   /**
    * Working count for the highlighted row while index is 0 or 1; its starting value of 3 makes
    * the first bind of that row load the item's own count.
    */
   private int dum_count;
   @Nullable
   private List<String> dum_value;
   private FilterTypeAdapter.FilterTypeClickListener filterTypeClickListener;
   private ArrayList<ArrayClass> filterPrefViewList;
   /**
    * Starts at 0, so the first row is highlighted until a tap or setIndex moves it.
    */
   private int index;
   @Nullable
   private EditProfileParser.PartnerInfo partner;
   private final Context mCtx;

   public FilterTypeAdapter(@NotNull Context mCtx, @NotNull ArrayList<ArrayClass> filterPrefViewList, @Nullable EditProfileParser.PartnerInfo partner) {
      super();
      this.mCtx = mCtx;
      this.filterPrefViewList = filterPrefViewList;
      this.partner = partner;
      this.dum_count = 3;
   }

   @Override
   public void onBindViewHolder(@NotNull final FilterTypeAdapter.ViewHolder holder, final int position) {
      TextView textView = holder.getTvFilterName();
      textView.setText(this.filterPrefViewList.get(position).getValue());
      // This block fills the label for rows shown from stored data. Rows 0 and 1 show only " "
      // plus txt_sel, with no number, and only when the item's count is 1. Later rows show the
      // number of selected codes, e.g. ["2","5"] gives "2 " plus txt_sel, while a null list, an
      // empty list or one containing "0" hides the label.
      if (position < 2) {
         if (this.filterPrefViewList.get(position).getCount() != 1) {
            holder.getTvSelected().setVisibility(View.GONE);
         } else {
            textView = holder.getTvSelected();
            StringBuilder builder = new StringBuilder();
            textView.setText(builder.append(" ").append(this.mCtx.getResources().getString(R.string.txt_sel)).toString());
            holder.getTvSelected().setVisibility(View.VISIBLE);
         }
      } else if (this.filterPrefViewList.get(position).selected != null && this.filterPrefViewList.get(position).selected.size() > 0 && !this.filterPrefViewList.get(position).selected.contains("0")) {
         textView = holder.getTvSelected();
         StringBuilder builder = new StringBuilder();
         builder.append(String.valueOf(this.filterPrefViewList.get(position).selected.size()));
         textView.setText(builder.append(" ").append(this.mCtx.getResources().getString(R.string.txt_sel)).toString());
         holder.getTvSelected().setVisibility(View.VISIBLE);
      } else {
         holder.getTvSelected().setVisibility(View.GONE);
      }

      // Row 4 is not clickable and shows an underline instead
      if (position == 4) {
         holder.getClListItemLayout().setOnClickListener(null);
         holder.getTvUnderLine().setVisibility(View.VISIBLE);
      } else {
         holder.getTvUnderLine().setVisibility(View.GONE);
         holder.getClListItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // The position is read at tap time because the value captured at bind can be out of
               // date after items move; NO_POSITION means a layout update is pending and the tap
               // is ignored.
               int adapterPosition = holder.getAdapterPosition();
               if (adapterPosition == RecyclerView.NO_POSITION) {
                  return;
               }
               // Switching rows overwrites the working copy with the tapped item's stored value,
               // so unsaved edits to the old row are lost unless updateValue was called first.
               FilterTypeAdapter.this.setIndex(adapterPosition);
               if (FilterTypeAdapter.this.getIndex() < 2) {
                  FilterTypeAdapter adapter = FilterTypeAdapter.this;
                  adapter.setDum_count(adapter.filterPrefViewList.get(FilterTypeAdapter.this.getIndex()).getCount());
               } else {
                  FilterTypeAdapter adapter = FilterTypeAdapter.this;
                  adapter.setDum_value(FilterTypeAdapter.this.filterPrefViewList.get(FilterTypeAdapter.this.getIndex()).selected);
               }

               // A full redraw is needed because both the previously highlighted row and the new
               // one change background and label.
               FilterTypeAdapter.this.notifyDataSetChanged();
               if (FilterTypeAdapter.this.filterTypeClickListener != null) {
                  FilterTypeAdapter.FilterTypeClickListener clickListener = FilterTypeAdapter.this.filterTypeClickListener;
                  clickListener.onItemClick(position);
               }

            }
         });
      }

      // The highlighted row's label is drawn again from the working copy, replacing what the block
      // above set from the item, so pending edits show before they are committed.
      if (this.index == position) {
         holder.getClListItemLayout().setBackgroundColor(ContextCompat.getColor(this.mCtx, R.color.white));
         if (this.index < 2) {
            // 3 marks a count that has not yet been taken from the list
            if (this.dum_count == 3) {
               this.dum_count = this.filterPrefViewList.get(this.index).getCount();
            }

            if (this.dum_count != 1) {
               holder.getTvSelected().setVisibility(View.GONE);
            } else {
               holder.getTvSelected().setText(new StringBuilder(" ").append(this.mCtx.getResources().getString(R.string.txt_sel)).toString());
               holder.getTvSelected().setVisibility(View.VISIBLE);
            }
         } else {
            // Loaded lazily from the item. If the item's list is also null, dum_value stays null
            // and the label is hidden.
            if (this.dum_value == null) {
               this.dum_value = this.filterPrefViewList.get(this.index).selected;
            }

            Collection<String> selectedValues = this.dum_value;
            if (selectedValues == null || selectedValues.isEmpty()) {
               holder.getTvSelected().setVisibility(View.GONE);
            } else {
               List<String> dumValue = this.dum_value;
               // A "0" code hides the count here too, the same rule used for rows that are not
               // highlighted.
               if (dumValue.contains("0")) {
                  holder.getTvSelected().setVisibility(View.GONE);
               } else {
                  TextView tvSelected = holder.getTvSelected();
                  StringBuilder builder = new StringBuilder();
                  // For example, three codes give "3 " followed by txt_sel.
                  builder = builder.append(String.valueOf(dumValue.size())).append(" ");
                  tvSelected.setText(builder.append(this.mCtx.getResources().getString(R.string.txt_sel)).toString());
                  holder.getTvSelected().setVisibility(View.VISIBLE);
               }
            }
         }

         // Rows before 4 take optionBlue for the label and divider, and later rows take paid_sep.
         if (position < 4) {
            holder.getTvSelected().setTextColor(ContextCompat.getColor(this.mCtx, R.color.optionBlue));
            holder.getDivider().setBackgroundColor(ContextCompat.getColor(this.mCtx, R.color.optionBlue));
         } else {
            holder.getTvSelected().setTextColor(ContextCompat.getColor(this.mCtx, R.color.paid_sep));
            holder.getDivider().setBackgroundColor(ContextCompat.getColor(this.mCtx, R.color.paid_sep));
         }
      } else {
         // Rows that are not highlighted get a background chosen by side, with the free colour
         // before row 4 and the paid colour from row 4 on.
         ConstraintLayout itemLayout = holder.getClListItemLayout();
         Context colorContext;
         int backgroundColorRes;
         if (position < 4) {
            colorContext = this.mCtx;
            backgroundColorRes = R.color.filter_free_color_bg;
         } else {
            colorContext = this.mCtx;
            backgroundColorRes = R.color.filter_paid_color_bg;
         }

         itemLayout.setBackgroundColor(ContextCompat.getColor(colorContext, backgroundColorRes));
         TextView tvSelected = holder.getTvSelected();
         colorContext = this.mCtx;
         if (position < 4) {
            tvSelected.setTextColor(ContextCompat.getColor(colorContext, R.color.optionBlue));
            holder.getDivider().setBackgroundColor(ContextCompat.getColor(this.mCtx, R.color.optionBlue));
         } else {
            tvSelected.setTextColor(ContextCompat.getColor(colorContext, R.color.paid_sep));
            holder.getDivider().setBackgroundColor(ContextCompat.getColor(this.mCtx, R.color.paid_sep));
         }

         // Row 4 gets a paid_sep name and no label, overriding the visibility set earlier in this
         // bind.
         if (position == 4) {
            holder.getTvFilterName().setTextColor(ContextCompat.getColor(this.mCtx, R.color.paid_sep));
            holder.getTvSelected().setVisibility(View.GONE);
         } else {
            // Other rows are reset to black because a recycled holder may have been row 4 before.
            holder.getTvFilterName().setTextColor(ContextCompat.getColor(this.mCtx, R.color.black));
         }
      }

   }

   @Override
   @NotNull
   public FilterTypeAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_type_list_item, parent, false);
      return new FilterTypeAdapter.ViewHolder(view);
   }

   public final void setOnItemClickListener(@NotNull FilterTypeAdapter.FilterTypeClickListener listener) {
      this.filterTypeClickListener = listener;
   }

   /**
    * Replaces the working selection and redraws; the list item keeps its old selection until
    * updateValue. The ArrayList passed in becomes shared with the item once updateValue runs.
    */
   public final void setvalue(@NotNull ArrayList<String> selected) {
      this.dum_value = (List<String>)selected;
      this.notifyDataSetChanged();
   }

   public final int getDum_count() {
      return this.dum_count;
   }

   @Nullable
   public final List<String> getDum_value() {
      return this.dum_value;
   }

   public final int getIndex() {
      return this.index;
   }

   @Override
   public int getItemCount() {
      return this.filterPrefViewList.size();
   }

   @Nullable
   public final EditProfileParser.PartnerInfo getPartner() {
      return this.partner;
   }

   public final void setDum_count(int dum_count) {
      this.dum_count = dum_count;
   }

   public final void setDum_value(@Nullable List<String> dum_value) {
      this.dum_value = dum_value;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setPartner(@Nullable EditProfileParser.PartnerInfo partner) {
      this.partner = partner;
   }

   /**
    * Replaces the working count used for rows 0 and 1 and redraws, without touching the list item.
    */
   public final void setvalueRange(int value) {
      this.dum_count = value;
      this.notifyDataSetChanged();
   }

   /**
    * Commits the working copy to the item at index: rows 0 and 1 take dum_count as their count,
    * and other rows take dum_value by reference, null included.
    */
   public final void updateValue() {
      if (this.index < 2) {
         this.filterPrefViewList.get(this.index).setCount(this.dum_count);
      } else {
         this.filterPrefViewList.get(this.index).selected = this.dum_value;
      }

   }

   /**
    * Caches the row's five views so binds do not search the layout again.
    */
   public static final class ViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final ConstraintLayout clListItemLayout;
      @NotNull
      private final View divider;
      @NotNull
      private final TextView tvFilterName;
      @NotNull
      private final TextView tvSelected;
      @NotNull
      private final TextView tvUnderLine;

      public ViewHolder(@NotNull View itemView) {
         super(itemView);
         this.clListItemLayout = itemView.findViewById(R.id.clListItemLayout);
         this.tvFilterName = itemView.findViewById(R.id.tvFilterName);
         this.divider = itemView.findViewById(R.id.divider);
         this.tvSelected = itemView.findViewById(R.id.tvSelected);
         this.tvUnderLine = itemView.findViewById(R.id.tvUnderLine);
      }

      @NotNull
      public final ConstraintLayout getClListItemLayout() {
         return this.clListItemLayout;
      }

      @NotNull
      public final View getDivider() {
         return this.divider;
      }

      @NotNull
      public final TextView getTvFilterName() {
         return this.tvFilterName;
      }

      @NotNull
      public final TextView getTvSelected() {
         return this.tvSelected;
      }

      @NotNull
      public final TextView getTvUnderLine() {
         return this.tvUnderLine;
      }
   }

   /**
    * Called after index has moved and the list has been redrawn, so a listener can read getIndex
    * and the working values for the new row.
    */
   public interface FilterTypeClickListener {
      void onItemClick(int position);
   }
}
