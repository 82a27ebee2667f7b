/*
 * Shows a package's features as a list where each row takes a title, content text and icon key
 * from three parallel lists at the same index. The row count comes from the title list alone, so
 * the content and image lists must be at least as long or binding a row throws. RecyclerView calls
 * onCreateViewHolder to inflate a row, whose holder looks up its three views once, then
 * onBindViewHolder to fill that row for a position.
 */
package com.melbera.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.model.api.entity.SingleLoginParserNew;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserBenefitAdapter
    extends RecyclerView.Adapter<UserBenefitAdapter.BenefitView> {
  private final Context context;
  /**
   * May be null; each method checks it before reading any of its lists.
   */
  private final SingleLoginParserNew.PackageFeatures packageResponse;

  /**
   * Caches the row's three child views at creation so binding does not search the view tree again.
   */
  public static final class BenefitView extends RecyclerView.ViewHolder {
    @NotNull
    private final ImageView imgBenefit;

    @NotNull
    private final TextView tvBenefitContent;

    @NotNull
    private final TextView tvBenefitTitle;

    /**
     * The casts rely on the row layout giving these ids to a TextView, an ImageView and a TextView
     * respectively.
     */
    public BenefitView(@NotNull View view) {
      super(view);
      View viewById = view.findViewById(R.id.tv_benefit_title);
      this.tvBenefitTitle = (TextView) viewById;
      View viewById2 = view.findViewById(R.id.img_benefit);
      this.imgBenefit = (ImageView) viewById2;
      View viewById3 = view.findViewById(R.id.tv_content);
      this.tvBenefitContent = (TextView) viewById3;
    }

    @NotNull
    public final ImageView getImgBenefit() {
      return this.imgBenefit;
    }

    @NotNull
    public final TextView getTvBenefitContent() {
      return this.tvBenefitContent;
    }

    @NotNull
    public final TextView getTvBenefitTitle() {
      return this.tvBenefitTitle;
    }
  }

  @Override
  public int getItemCount() {
    SingleLoginParserNew.PackageFeatures packageFeatures = this.packageResponse;
    ArrayList<String> title = null;
    if (packageFeatures != null) {
      title = packageFeatures.getTITLE();
    }
    if (title != null) {
      return title.size();
    }
    // A null package or null TITLE list shows an empty list.
    return 0;
  }

  @Override
  public void onBindViewHolder(@NotNull BenefitView holder, int position) {
    SingleLoginParserNew.PackageFeatures packageResponse = this.packageResponse;
    ArrayList<String> title = packageResponse != null ? packageResponse.getTITLE() : null;
    // String.valueOf turns a null list or a null element into the text "null", so the row shows
    // that word rather than staying blank.
    holder.getTvBenefitTitle()
        .setText(String.valueOf(title != null ? title.get(position) : null));
    ArrayList<String> content = packageResponse != null ? packageResponse.getCONTENT() : null;
    holder.getTvBenefitContent()
        .setText(String.valueOf(content != null ? content.get(position) : null));
    // The icon key is read only when both the package and its image list exist; otherwise str
    // stays null.
    String str = null;
    if (packageResponse != null) {
      ArrayList<String> images = packageResponse.getIMAGES();
      if (images != null) {
        str = images.get(position);
      }
    }

    // A null key or a key not listed below leaves the image view as it was, so a recycled row
    // keeps the icon it showed before.
    if (str != null) {
      switch (str) {
        // Keys map to drawables by name, not by list order; for example "liked" at position 0
        // still gets benefit_one, and "filters" gets benefit_seven.
        case "filters":
          holder.getImgBenefit().setImageResource(R.drawable.benefit_seven);
          break;
        case "liked":
          holder.getImgBenefit().setImageResource(R.drawable.benefit_one);
          break;
        case "premium":
          holder.getImgBenefit().setImageResource(R.drawable.benefit_six);
          break;
        case "skipped":
          holder.getImgBenefit().setImageResource(R.drawable.benefit_four);
          break;
        case "superchat":
          holder.getImgBenefit().setImageResource(R.drawable.benefit_five);
          break;
        case "swipes":
          holder.getImgBenefit().setImageResource(R.drawable.benefit_three);
          break;
        case "viewed":
          holder.getImgBenefit().setImageResource(R.drawable.benefit_two);
          break;
      }
    }
  }

  @Override
  @NotNull
  public UserBenefitAdapter.BenefitView onCreateViewHolder(
      @NotNull ViewGroup parent, int viewType) {
    // The parent is passed so the row's XML layout params apply, while attachToRoot is false
    // because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_benefit_list_item, parent, false);
    return new BenefitView(view);
  }

  /**
   * Both arguments may be null; a null package gives a zero item count and an empty list.
   */
  public UserBenefitAdapter(@Nullable Context context,
      @Nullable SingleLoginParserNew.PackageFeatures packageResponse) {
    this.context = context;
    this.packageResponse = packageResponse;
  }
}
