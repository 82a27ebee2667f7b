package com.melbera.core

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.melbera.R
import com.melbera.StubServers
import com.melbera.model.api.ConstantsNew
import com.melbera.util.MmatchApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pictures shown through ConstantsNew.loadGlideImage and the app's Glide module. */
@RunWith(RobolectricTestRunner::class)
class GlideImageTest {

    private fun show(url: String, type: String): ImageView {
        val context = MmatchApplication.getContext()
        val view = ImageView(context)
        // Glide sizes its load from fixed layout parameters when the view is not laid out, so
        // bitmaps come back 96 px wide.
        view.layoutParams = ViewGroup.LayoutParams(96, 96)
        ConstantsNew.loadGlideImage(context, view, url, 0, 0, null, type)
        assertTrue("nothing shown for $url", Core.until { view.drawable != null })
        return view
    }

    @Test
    fun photosOfTheImageHostAndAvatarIdsAreShown() {
        // The app's module is found: image addresses go through the OkHttp integration.
        val context = MmatchApplication.getContext()
        // The first model loader for a GlideUrl shows which loader the registered module put in
        // place. The address is never fetched.
        assertTrue(Glide.get(context).registry.getModelLoaders(GlideUrl("http://127.0.0.1/x.png"))[0] is OkHttpUrlLoader)

        // A seed member's photo, as the matches answer gives it to a new member.
        val viewer = Core.newAccount("M", "Glide Viewer")
        val matches = StubServers.post("/api.service.example/matches", mapOf("ID" to viewer.matriId, "TOKENID" to viewer.token))
        val photo = matches.getAsJsonArray("MATCHES").map { it.asJsonObject.getAsJsonObject("PHOTO").get("THUMIMG").asString }
            .first { it.isNotEmpty() }
        val shown = (show(photo, "small").drawable as BitmapDrawable).bitmap
        assertEquals(96, shown.width)

        // The cards of members without photos pass the avatar's drawable id as a string.
        assertTrue(show(R.drawable.avatar_male.toString(), "").drawable is BitmapDrawable)
    }
}
