/*
 * Lists membership benefits from a MEMDETAILS object, showing for each row the CONTENT text at
 * that index and an icon chosen by the IMAGES key at the same index. The row count comes from
 * CONTENT, so IMAGES must be at least as long. Rows are inflated through data binding, and the
 * holder keeps the icon and title views taken from the binding.
 */
package com.melbera.view.upgrade;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.databinding.MembershipBenefitllBinding;
import com.melbera.model.api.entity.MEMDETAILS;

import org.jetbrains.annotations.NotNull;

public final class MembershipBenefitAdapter
    extends RecyclerView.Adapter<MembershipBenefitAdapter.ViewHolder> {
  private MEMDETAILS benefitList;
  /**
   * Icons used by the fixed key mapping in onBindViewHolder: index 0 for "filters", 1 for
   * "matches", 2 for "viewedprofile".
   */
  private final Integer[] benefitImgs = new Integer[]{R.drawable.auto_recyc_one,
      R.drawable.auto_recyc_two,
      R.drawable.auto_recyc_three};

  /**
   * The object must hold non-null CONTENT and IMAGES lists, because the item count and binding
   * read them without null checks.
   */
  public MembershipBenefitAdapter(@NotNull MEMDETAILS benefitList) {
    super();
    this.benefitList = benefitList;
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ImageView benefitImgs;

    @NotNull
    private final TextView benefitTitle;

    /**
     * Takes the views straight from the generated binding fields, so no id lookups are needed.
     */
    public ViewHolder(@NotNull MembershipBenefitllBinding itemBinding) {
      super(itemBinding.getRoot());

      MembershipBenefitllBinding binding = itemBinding;
      ImageView imageView = binding.memberBenefitImgs;
      this.benefitImgs = imageView;
      TextView textView = binding.memberBenefitTitle;
      this.benefitTitle = textView;

    }

    @NotNull
    public final ImageView getBenefitImgs() {
      return this.benefitImgs;
    }

    @NotNull
    public final TextView getBenefitTitle() {
      return this.benefitTitle;
    }
  }

  @Override
  public int getItemCount() {
    return this.benefitList.getCONTENT().size();
  }

  @Override
  public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
    ImageView imageView;
    Integer valueOf;
    // Known image keys take the drawable at the same position; others leave the row untouched
    switch (this.benefitList.getIMAGES().get(position)) {
      case "filters":
        imageView = holder.getBenefitImgs();
        // Each known key has its own drawable, whatever the row's position.
        valueOf = this.benefitImgs[0];
        break;
      case "matches":
        imageView = holder.getBenefitImgs();
        valueOf = this.benefitImgs[1];
        break;
      case "viewedprofile":
        imageView = holder.getBenefitImgs();
        valueOf = this.benefitImgs[2];
        break;
      default:
        // Returning here also skips the title: for example a "premium" key at position 2 never
        // writes CONTENT[2] into the row.
        return;
    }

    imageView.setImageResource(valueOf);
    holder.getBenefitTitle()
            .setText(this.benefitList.getCONTENT().get(position));
  }


  @Override
  @NotNull
  public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent,
                                       int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the list itself.
    MembershipBenefitllBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.membership_benefitll, parent, false);
    ViewHolder viewHolder = new ViewHolder(binding);
    return viewHolder;

  }
}
