/*
 * Shows a list of ArrayClass rows as tappable text items and reports each tap to one registered
 * listener as the row's value and keyNew. Each bind attaches a fresh click handler that captures
 * the row being bound. The handler reads the listener only when the tap happens, so
 * setOnItemClickListener may be called before or after rows are bound.
 */
package com.melbera.view.editprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.util.ArrayClass;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EditPrefLocationAdapter extends RecyclerView.Adapter<EditPrefLocationAdapter.ViewHolder> {
   /**
    * Null until setOnItemClickListener is called, and taps made before that are dropped without
    * any callback.
    */
   private EditPrefLocationAdapter.RecyclerViewItemClickListener listener;
   /**
    * Only the reference is stored, so getItem and getItemCount read the caller's list directly;
    * the RecyclerView redraws after a change only if the caller sends a notify call.
    */
   private List<? extends ArrayClass> checkableList;
   private final Context mCtx;

   public EditPrefLocationAdapter(@NotNull Context mCtx, @NotNull List<? extends ArrayClass> checkableList) {
      super();
      this.mCtx = mCtx;
      this.checkableList = checkableList;
   }

   @Override
   public void onBindViewHolder(@NotNull EditPrefLocationAdapter.ViewHolder holder, final int position) {
      // The row is captured for the handler below. Each bind replaces the layout's click listener,
      // so a recycled holder always reports the row it currently shows, not one it showed earlier.
      final ArrayClass row = this.checkableList.get(position);
      holder.getTvLocation().setText(row.getValue());
      holder.getClLocationItemLayout().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The field is read at tap time rather than at bind time, so a listener registered
            // after binding still receives taps on rows already on screen.
            if (EditPrefLocationAdapter.this.listener != null) {
               EditPrefLocationAdapter.RecyclerViewItemClickListener currentListener = EditPrefLocationAdapter.this.listener;
               String value = row.getValue();
               String keyNew = row.keyNew;
               currentListener.onItemClick(value, keyNew);
            }

         }
      }));
   }

   @Override
   @NotNull
   public EditPrefLocationAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      // The parent is passed so the item's layout params come from its XML, and attachToRoot is
      // false because the RecyclerView attaches the view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_location_list_item, parent, false);
      return new EditPrefLocationAdapter.ViewHolder(view);
   }

   public final void setOnItemClickListener(@NotNull EditPrefLocationAdapter.RecyclerViewItemClickListener listener) {
      this.listener = listener;
   }

   @NotNull
   public final ArrayClass getItem(int position) {
      return this.checkableList.get(position);
   }

   @Override
   public int getItemCount() {
      return this.checkableList.size();
   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final ConstraintLayout clLocationItemLayout;
      @NotNull
      private final TextView tvLocation;

      public ViewHolder(@NotNull View itemView) {
         super(itemView);
         // Both views are looked up once per holder so that binds do not search the tree again;
         // the casts throw ClassCastException if the layout ids point to other view types.
         View foundView = itemView.findViewById(R.id.tvLocation);
         this.tvLocation = (TextView)foundView;
         foundView = itemView.findViewById(R.id.clLocationItemLayout);
         this.clLocationItemLayout = (ConstraintLayout)foundView;
      }

      @NotNull
      public final ConstraintLayout getClLocationItemLayout() {
         return this.clLocationItemLayout;
      }

      @NotNull
      public final TextView getTvLocation() {
         return this.tvLocation;
      }
   }

   /**
    * Receives the display text and the keyNew of the tapped row, in that order.
    */
   public interface RecyclerViewItemClickListener {
      void onItemClick(@NotNull String value, @NotNull String keyNew);
   }
}
