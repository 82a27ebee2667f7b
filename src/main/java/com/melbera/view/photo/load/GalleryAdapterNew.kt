/*
 * Backs a photo grid built from a list of CustomGalleryNew items, each with a selection flag and a
 * Uri. The chooseprofpic flag, set in the constructor, picks one of two tap modes. In multi-select
 * mode a tap toggles an item, counts it against an upload maximum and reports the count to the
 * host activity. In profile mode a tap flags one item and remembers its index. getView binds each
 * cell and attaches an ImageClick listener that routes taps, while getSelected and
 * getProfilePictureSelection read the results back.
 */
package com.melbera.view.photo.load

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView

import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.model.photo.CustomGalleryNew
import com.melbera.util.Config
import com.melbera.util.Constants
import com.melbera.util.ExceptionTrack

import com.bumptech.glide.Glide

class GalleryAdapterNew : BaseAdapter {
    /**
     * Starts at the count passed in, then rises and falls with each toggle; this is the value
     * checked against the upload maximum.
     */
    private var photoCount: Int = 0
    /**
     * Counts only toggles made through this adapter and drives the title text sent to the
     * activity.
     */
    private var selectcount: Int = 0
    lateinit var mContext: Activity
    lateinit var data: ArrayList<CustomGalleryNew>
    private val exceptiontrack = ExceptionTrack.getInstance()
    /**
     * Index of the item last chosen by pickProfile; stays 0 until then.
     */
    private var profilepicId: Int = 0
    private var chooseprofpic: Boolean = false
    private var selectedPosition = 0

    constructor(mContext: Activity, photoCount: Int, data: ArrayList<CustomGalleryNew>, chooseprofpic: Boolean) {
        this.mContext = mContext
        this.data = data
        this.photoCount = photoCount
        this.chooseprofpic = chooseprofpic
    }


    fun getSelected(): ArrayList<CustomGalleryNew> {
        val dataT = ArrayList<CustomGalleryNew>()

        // Keeps list order; an empty list gives an empty result.
        for (i in 0..data.size - 1) {
            if (data.get(i).isSeleted) {
                dataT.add(data.get(i))
            }
        }
        return dataT
    }

    /**
     * Clears every other flag, so at most one item stays selected; e.g. tapping position 3 of five
     * flags only item 3 and sets profilepicId to 3.
     */
    fun pickProfile(position: Int) {

        var i = 0
        for (p in data) {
            if (position == i) {
                data.get(i).isSeleted = true
                profilepicId = i
            } else {
                data.get(i).isSeleted = false
            }
            i++
        }

        notifyDataSetChanged()
    }

    fun changeSelection(v: View, position: Int) {

        // Deselecting lowers both counters with no limit check.
        if (data.get(position).isSeleted) {
            selectcount--
            photoCount--
            data.get(position).isSeleted = false
            // At zero the plain album title replaces the selected-count text.
            if (selectcount == 0) {
                (mContext as ChooseProfilePictureNew).selectedPhotoCount(
                        mContext.resources.getString(R.string.album),
                        selectcount)
            } else {
                (mContext as ChooseProfilePictureNew).selectedPhotoCount(
                        String.format(mContext.getString(R.string.action_selected), "" + selectcount),
                        selectcount)
            }
        } else {
            val maximageuploadCount = com.melbera.util.Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT
            // With a maximum of 5, photoCount 4 becomes 5 and the item is flagged; photoCount 5
            // shows the snackbar and changes nothing.
            if (photoCount < maximageuploadCount) {

                selectcount++

                val changeNameByLanguage = String.format(mContext.getString(R.string.action_selected), "" + selectcount)
                (mContext as ChooseProfilePictureNew).selectedPhotoCount(
                        changeNameByLanguage,
                        selectcount)
                photoCount++
                this.selectedPosition = position
                data.get(position).isSeleted = true
            } else {
                var msg = ""
                // Only English with a maximum of one gets the single-photo message; every other
                // case formats max_upload_photos with photoCount.
                if (maximageuploadCount == 1) {
                    if (Constants.getCurrentLanguage() == "en") {
                        msg = mContext.getString(R.string.singlephotoselection)
                    } else {
                        msg = String.format(mContext.getString(R.string.max_upload_photos), "" + photoCount)

                    }
                } else {
                    msg = String.format(mContext.getString(R.string.max_upload_photos), "" + photoCount)
                }
                Config.showSnackBar(v, msg, Snackbar.LENGTH_SHORT)
            }
        }
        // Runs in every branch so the checkboxes redraw from the flags.
        notifyDataSetChanged()
    }

    /**
     * Leaves mContext and data unassigned; reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): CustomGalleryNew {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getProfilePictureSelection(): Array<Uri?> {


        // One slot per item in list order, selected or not.
        val uris = arrayOfNulls<Uri>(data.size)

        for (j in 0..data.size - 1) {
            uris[j] = data.get(j).sdcardUri
        }
        // Move the chosen profile picture to the front
        val temp = uris[0]
        // Swaps slots 0 and profilepicId; e.g. [a, b, c] with profilepicId 2 becomes [c, b, a],
        // and with profilepicId 0 nothing moves.
        uris[0] = uris[profilepicId]
        uris[profilepicId] = temp
        return uris
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val item = getItem(position)
        var holder: ViewHolder? = null
        // Inflates and looks up child views only for a new cell, caching them in the tag for
        // reuse.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.gallery_item_new, parent, false)
            holder = ViewHolder()
            holder.imgQueue = convertView
                    .findViewById<View>(R.id.imgQueue) as ImageView
            holder.imgQueueMultiSelected = convertView
                    .findViewById<View>(R.id.imgQueueMultiSelected) as CheckBox
            convertView!!.tag = holder

        } else {
            holder = convertView.getTag() as ViewHolder
        }
        try {


            // Images load only when hosted by ChooseProfilePictureNew; Glide is given the
            // application context rather than the activity.
            if (mContext is ChooseProfilePictureNew) {
                val img = holder.imgQueue
                if (img != null) img.let {
                    val loader = Glide.with(mContext.applicationContext)

                    val request = loader.asDrawable()
                    request.load(data.get(position).sdcardUri)

                    request.into(it)



                }
            }
            // Set on every bind because a reused cell keeps its previous checked state.
            holder.imgQueueMultiSelected?.isChecked = item.isSeleted
            // A fresh listener captures this bind's position, so a reused cell does not act on its
            // old position.
            holder.imgQueueMultiSelected?.setOnClickListener(ImageClick(position))
            holder.imgQueue?.setOnClickListener(ImageClick(position))
        } catch (e: Exception) {

            // Errors during binding are logged and the cell is still returned.
            exceptiontrack.TrackLog(e)
        }

        return convertView
    }

    inner class ViewHolder {
        var imgQueue: ImageView? = null
        var imgQueueMultiSelected: CheckBox? = null

    }

    inner class ImageClick(private val pos: Int) : View.OnClickListener {


        override fun onClick(v: View) {
            // chooseprofpic chooses between the counted toggle and the single profile pick.
            if (!chooseprofpic) {
                (mContext as ChooseProfilePictureNew).makeuploadvisible()
                changeSelection(v, pos)
            } else {
                pickProfile(pos)
            }
        }
    }


}
