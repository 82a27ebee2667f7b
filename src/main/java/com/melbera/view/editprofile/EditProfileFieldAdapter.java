/*
 * Shows the profile's editable fields, each with a name and then either its current value or an
 * add icon, and sends taps back to EditProfileActivity.fieldSelection as the tapped position. The
 * adapter and each holder share the parent activity through getMContext, which is why ViewHolder
 * is an inner class. Holders remember the height they were inflated with, so that a row collapsed
 * at position 8 can be restored when the holder is recycled for another position. setFieldList
 * only swaps the list, and the caller has to notify the adapter to redraw.
 */
package com.melbera.view.editprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.util.EditProfileFieldValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EditProfileFieldAdapter extends RecyclerView.Adapter<EditProfileFieldAdapter.ViewHolder> {
   /**
    * Only the reference is stored and read on every bind, so changes the caller makes to this list
    * show only after the adapter is notified.
    */
   private List<EditProfileFieldValue> fieldList;
   private EditProfileActivity mContext;

   public EditProfileFieldAdapter(@NotNull EditProfileActivity mContext, @NotNull List<EditProfileFieldValue> fieldList) {
      super();
      this.mContext = mContext;
      this.fieldList = fieldList;
   }

   @Override
   public void onBindViewHolder(@NotNull EditProfileFieldAdapter.ViewHolder holder, int position) {
      holder.getFieldName().setText(this.fieldList.get(position).getFieldName());
      // An empty string means the field has no value yet, so the value text is hidden and the add
      // icon shown. Writing the comparison as "".equals(...) means a null value does not throw and
      // is handled like a set value.
      if (!"".equals(this.fieldList.get(position).getFieldValue())) {
         holder.getFieldValue().setVisibility(View.VISIBLE);
         holder.getFieldValue().setText(this.fieldList.get(position).getFieldValue());
         holder.getEpAddField().setVisibility(View.GONE);
      } else {
         holder.getFieldValue().setVisibility(View.GONE);
         holder.getEpAddField().setVisibility(View.VISIBLE);
      }

      // Row 8 is hidden by collapsing it to zero height
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      if (position == 8) {
         holder.itemView.setVisibility(View.GONE);
         layoutParams.height = 0;
      } else {
         holder.itemView.setVisibility(View.VISIBLE);
         // Restores the height captured at inflation, so a holder collapsed for row 8 returns to
         // its normal size, e.g. 0 goes back to whatever the layout XML declared.
         layoutParams.height = holder.rowHeight;
      }

      // The params are set again so that the height change takes effect.
      holder.itemView.setLayoutParams(layoutParams);
   }

   @Override
   @NotNull
   public EditProfileFieldAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_profile_field, parent, false);
      return new EditProfileFieldAdapter.ViewHolder(view);
   }

   /**
    * No notify call is made here; the caller must trigger a redraw after swapping the list.
    */
   public final void setFieldList(@NotNull List<EditProfileFieldValue> fieldList) {
      this.fieldList = fieldList;
   }

   public final void setMContext(@NotNull EditProfileActivity mContext) {
      this.mContext = mContext;
   }

   @NotNull
   public final List<EditProfileFieldValue> getFieldList() {
      return this.fieldList;
   }

   @Override
   public int getItemCount() {
      return this.fieldList.size();
   }

   @NotNull
   public final EditProfileActivity getMContext() {
      return this.mContext;
   }

   /**
    * Not static, so onClick can reach the outer adapter's activity through
    * EditProfileFieldAdapter.this.
    */
   public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @NotNull
      private ImageView epAddField;
      @NotNull
      private LinearLayout epFieldLayout;
      @NotNull
      private TextView fieldName;
      @NotNull
      private TextView fieldValue;
      /**
       * Holds the height from the inflated layout params, which can be a pixel size or a negative
       * MATCH_PARENT/WRAP_CONTENT constant; putting it back restores the row's original sizing in
       * either case.
       */
      private final int rowHeight;

      public ViewHolder(@NotNull View itemView) {
         super(itemView);
         // getLayoutParams is non-null here because onCreateViewHolder inflates with the parent,
         // which gives the root view layout params even though attachToRoot is false.
         this.rowHeight = itemView.getLayoutParams().height;
         this.epFieldLayout = itemView.findViewById(R.id.epFieldLayout);
         this.fieldName = itemView.findViewById(R.id.fieldName);
         this.fieldValue = itemView.findViewById(R.id.fieldValue);
         this.epAddField = itemView.findViewById(R.id.epAddField);
         // The holder itself is the click handler, so a tap on this layout ends up in onClick
         // below with the adapter position read at tap time.
         this.epFieldLayout.setOnClickListener(this);
      }

      @NotNull
      public final ImageView getEpAddField() {
         return this.epAddField;
      }

      @NotNull
      public final LinearLayout getEpFieldLayout() {
         return this.epFieldLayout;
      }

      @NotNull
      public final TextView getFieldName() {
         return this.fieldName;
      }

      @NotNull
      public final TextView getFieldValue() {
         return this.fieldValue;
      }

      @Override
      public void onClick(@NotNull View view) {
         // The position is sent as its decimal string, e.g. 3 becomes "3". While a layout update
         // is pending, getAdapterPosition returns RecyclerView.NO_POSITION and the string is "-1".
         if (view.getId() == R.id.epFieldLayout) {
            EditProfileFieldAdapter.this.getMContext().fieldSelection(String.valueOf(this.getAdapterPosition()));
         }

      }

      /**
       * These setters only swap the stored view references; the click listener stays on the layout
       * found in the constructor.
       */
      public final void setEpAddField(@NotNull ImageView epAddField) {
         this.epAddField = epAddField;
      }

      public final void setEpFieldLayout(@NotNull LinearLayout epFieldLayout) {
         this.epFieldLayout = epFieldLayout;
      }

      public final void setFieldName(@NotNull TextView fieldName) {
         this.fieldName = fieldName;
      }

      public final void setFieldValue(@NotNull TextView fieldValue) {
         this.fieldValue = fieldValue;
      }
   }
}
