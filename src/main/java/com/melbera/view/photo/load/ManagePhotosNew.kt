/*
 * Keeps the member's photo list in objEnlrgPoto, which the nested adapter reads each time it
 * binds. loadPhotos sends the ENLARGE_PHOTO request, and onReceiveResult stores the reply and
 * shows the grid. A delete sends DELETE_PHOTO and then loads again. Picked photos are compressed
 * on a worker thread and handed to ImageUploadServiceNew. The upload action's local broadcast then
 * triggers a reload. Each request first switches the flipper to loading, and the result or error
 * callbacks switch it to the grid or the error text.
 */
package com.melbera.view.photo.load

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melbera.R
import com.melbera.databinding.ActivityManagePhotosNewBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.photo.EnlargePhotoParserNew
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.photo.ImageUploadServiceNew
import com.melbera.viewmodel.photo.ManagePhotosViewModelNew
import java.util.Observable
import java.util.Observer
import retrofit2.Response

/**
 * The member's photos in a grid with an add tile: the add tile picks more photos through
 * AddPhotoActivity (ManagePhotoAddClickListener) and uploads them through ImageUploadServiceNew;
 * the delete mark of a photo deletes it after a confirmation. The flipper shows loading (0), the
 * grid (1) or the error text (2), whose tap loads again.
 */
class ManagePhotosNew : BaseActivity(), Observer, NetRequestListenerNew {
    lateinit var mBinding: ActivityManagePhotosNewBinding
    /**
     * Null until the first good load. It keeps its last value when a later load fails.
     */
    var objEnlrgPoto: EnlargePhotoParserNew? = null
    private lateinit var managePhotoAdapter: ManagePhotoAdapter
    /**
     * When no Retrofit instance is available this is null, and no request is sent.
     */
    private val retroApiCall: ApiInterface? = RetroConnectNew.getInstance().retrofit()?.create(ApiInterface::class.java)
    private val exceptiontrack = ExceptionTrack.getInstance()

    /**
     * Shows the broadcast's MSG when it has one, then reloads the list whatever the message says.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("MSG")?.let { Toast.makeText(applicationContext, it, Toast.LENGTH_SHORT).show() }
            loadPhotos()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_photos_new)
        // The activity observes the view model only for the error text's click.
        val viewModel = ManagePhotosViewModelNew(this)
        mBinding.setViewModel(viewModel)
        viewModel.addObserver(this)
        setSupportActionBar(mBinding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        supportActionBar?.title = null
        mBinding.toolbar.chatLay.visibility = View.GONE
        mBinding.toolbar.toolbarTitle.text = getString(R.string.photo_album)
        managePhotoAdapter = ManagePhotoAdapter(this, this)
        mBinding.managePhotoRecycler.layoutManager = GridLayoutManager(this, 3)
        mBinding.managePhotoRecycler.adapter = managePhotoAdapter
        // Registered before the first load and unregistered in onDestroy. The filter action comes
        // from ConstantsNew.getUploadAction.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, IntentFilter(ConstantsNew.getUploadAction(this)))
        loadPhotos()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // a tap on the error text loads again
    override fun update(o: Observable?, arg: Any?) {
        // Any other update is ignored.
        if (arg is View && arg.id == R.id.managePhotoError) loadPhotos()
    }

    private fun loadPhotos() {
        mBinding.managePhotoViewflipper.displayedChild = 0
        try {
            val matriId = MmatchApplication.getMatriID()
            val params = UrlParserNew.getAPIParam(RequestTypeNew.ENLARGE_PHOTO, arrayOf(matriId))
            // The member's id goes both into the built parameters and as its own argument.
            val call = retroApiCall?.enlargephotodisplay(UrlParserNew.urlGenerator(RequestTypeNew.ENLARGE_PHOTO, "", ""), params, matriId)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.ENLARGE_PHOTO)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
            // An exception while building or queueing the request shows the error panel instead of
            // the loading one.
            showError(getString(R.string.try_again))
        }
    }

    private fun deletePhoto(photoId: String) {
        mBinding.managePhotoViewflipper.displayedChild = 0
        try {
            val params = UrlParserNew.getAPIParam(RequestTypeNew.DELETE_PHOTO, arrayOf(photoId))
            // The photo id goes into the parameters, and the member's id is sent alongside.
            val call = retroApiCall?.deletephoto(UrlParserNew.urlGenerator(RequestTypeNew.DELETE_PHOTO, "", ""), params, MmatchApplication.getMatriID())
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.DELETE_PHOTO)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
            showError(getString(R.string.try_again))
        }
    }

    private fun showError(message: String?) {
        // A null message falls back to the try-again text.
        mBinding.managePhotoError.text = message ?: getString(R.string.try_again)
        mBinding.managePhotoViewflipper.displayedChild = 2
    }

    override fun onReceiveResult(reqType: Int, response: Response<*>, apiUrl: String) {
        if (reqType == RequestTypeNew.ENLARGE_PHOTO) {
            // Success needs RESPONSECODE 1, ERRCODE 0 and a non-null PHOTO list. An empty list
            // still counts, so the grid then shows only the add tile.
            val parser = RetroConnectNew.getInstance().dataConvertor(response, EnlargePhotoParserNew::class.java) as EnlargePhotoParserNew?
            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0 && parser.PHOTODET?.PHOTO != null) {
                // Stored before notifying, because the adapter reads this field when it binds.
                objEnlrgPoto = parser
                managePhotoAdapter.notifyDataSetChanged()
                mBinding.managePhotoViewflipper.displayedChild = 1
            } else {
                showError(parser?.MSG)
            }
        } else if (reqType == RequestTypeNew.DELETE_PHOTO) {
            val parser = RetroConnectNew.getInstance().dataConvertor(response, BasicCommonParserNew::class.java) as BasicCommonParserNew?
            Toast.makeText(applicationContext, parser?.MSG ?: getString(R.string.try_again), Toast.LENGTH_SHORT).show()
            loadPhotos()
        }
    }

    override fun onReceiveError(reqType: Int, error: String, apiUrl: String) {
        // The same error panel serves both requests.
        showError(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111: the photos picked through AddPhotoActivity
        val picked = data?.getStringArrayListExtra("selectedPhoto")
        // Only a successful return with at least one picked photo starts an upload.
        if (requestCode == 111 && resultCode == RESULT_OK && picked != null && picked.isNotEmpty()) {
            // The loading panel stays until the upload broadcast triggers a reload.
            mBinding.managePhotoViewflipper.displayedChild = 0
            // The compression runs off the main thread, and the service is started from that
            // thread once every photo is done.
            Thread {
                // the service uploads files: each pick is compressed into one first
                val paths = arrayOfNulls<String>(picked.size)
                for (i in picked.indices) {
                    // A photo that fails to compress leaves null at its index, so paths keeps the
                    // same length and order as picked.
                    paths[i] = CompressorNew.getDefault(applicationContext)?.compressToFile(Uri.parse(picked[i]))?.absolutePath
                }
                val upload = Intent(applicationContext, ImageUploadServiceNew::class.java)
                upload.putExtra("FromPage", ConstantsNew.addMorePhotoField)
                upload.putExtra("setMainPhoto", false)
                upload.putExtra("AllImgPaths", paths)
                startService(upload)
            }.start()
        }
    }

    /** Confirms, then deletes the photo. */
    fun confirmDelete(photoId: String) {
        // Yes deletes this photo's id. No is handled by ManagePhotoAlertClickListener.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.delete_lbl) + "?")
            .setPositiveButton(getString(R.string.Yes)) { _, _ -> deletePhoto(photoId) }
            .setNegativeButton(getString(R.string.No), ManagePhotoAlertClickListener)
            .show()
    }

    /** The photos of objEnlrgPoto, then the add tile. */
    class ManagePhotoAdapter(val mContext: Context, val managePhotosNew: ManagePhotosNew) : RecyclerView.Adapter<ManagePhotoAdapter.ViewHolder>() {

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById<View>(R.id.imageView) as ImageView
            val deletePhoto: ImageView = itemView.findViewById<View>(R.id.deletePhoto) as ImageView
        }

        /**
         * Read from the activity's field on every call, so a new load shows at the next notify.
         * Any null link gives an empty list.
         */
        private fun photos(): ArrayList<EnlargePhotoParserNew.PhotoInfo> = managePhotosNew.objEnlrgPoto?.PHOTODET?.PHOTO ?: ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_dd, parent, false))
        }

        /**
         * While nothing is loaded, not even the add tile shows. With 3 photos there are 4 items,
         * and position 3 is the add tile.
         */
        override fun getItemCount(): Int = if (managePhotosNew.objEnlrgPoto == null) 0 else photos().size + 1

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val photos = photos()
            if (position < photos.size) {
                val photo = photos[position]
                Glide.with(mContext).load(photo.PHOTOURL).into(holder.imageView)
                holder.deletePhoto.visibility = View.VISIBLE
                holder.deletePhoto.setOnClickListener { managePhotosNew.confirmDelete(photo.PHOTOID) }
                // Holders are recycled, so a holder that last showed the add tile would keep its
                // add action without this.
                holder.imageView.setOnClickListener(null)
            } else {
                // The add tile uses the same holder, so the delete mark is hidden and the tap adds
                // photos.
                holder.imageView.setImageResource(R.drawable.no_photo)
                holder.deletePhoto.visibility = View.GONE
                holder.imageView.setOnClickListener(ManagePhotoAddClickListener(this))
            }
        }
    }
}
