package com.melbera.view.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.melbera.R

/**
 * Pager that shows one image resource per page, in the given array's order.
 */
class Viewpageradapter internal constructor(private val context: Context,
        private val images: Array<Int>) : PagerAdapter() {
    lateinit var layoutInflater: LayoutInflater

    /**
     * Casting assumes every page root is a LinearLayout; another root type throws
     * ClassCastException.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object` as LinearLayout

    override fun getCount() = images.size

    // Returns the view and triggers the instantiation of the page
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Re-fetched on every page; the field only holds the latest inflater.
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = layoutInflater.inflate(R.layout.customviewpagerswipe, container, false)

        val imageView = view.findViewById<View>(R.id.image) as ImageView

        imageView.setImageResource(images[position])

        container.addView(view)

        return view
    }

    // Removes the page from the container for the given position.
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        // The page object is the inflated view itself, so it is removed directly; a root other
        // than LinearLayout would throw here.
        container.removeView(`object` as LinearLayout)

    }
}
