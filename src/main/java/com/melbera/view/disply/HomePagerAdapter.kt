/*
 * Shows one page per image URL in mValues in a ViewPager, each page an inflated item_image layout
 * whose ImageView is loaded through ConstantsNew.loadGlideImage. instantiateItem adds the page to
 * the container and returns that same view as the page key, so isViewFromObject compares the view
 * with the key and destroyItem casts the key back to a View to remove it.
 */
package com.melbera.view.disply

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.util.MmatchApplication

import androidx.fragment.app.FragmentActivity

class HomePagerAdapter(
    var activity: FragmentActivity?,
    private val mValues: List<String>
) : PagerAdapter() {

    internal var layoutInflater: LayoutInflater
    internal lateinit var context: Context

    init {
        // The inflater comes from the activity given to the constructor; if that activity is null,
        // the cast throws during construction.
        layoutInflater =
            activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val imageLayout = layoutInflater.inflate(R.layout.item_image, container, false)
        val imgUrl = mValues[position]
        val prof_img = imageLayout.findViewById<View>(R.id.prof_img) as ImageView
        ConstantsNew.loadGlideImage(
            MmatchApplication.getContext(), prof_img,
            imgUrl, 0, 0, null,""
        )

        val viewPager = container as ViewPager
        // The container must be a ViewPager or the cast throws; the page is inserted at child
        // index 0.
        viewPager.addView(imageLayout, 0)
        return imageLayout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getCount(): Int {
        return mValues.size
    }
}
