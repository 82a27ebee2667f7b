/*
 * Supplies the pages of a ViewPager that shows package features, each page an inflated layout with
 * a feature image and a title. The constructor's pageFrom picks the data source. With 1, images
 * and titles come from the PackageFeatures object stored in preferences. With 2, the TITLE,
 * CONTENT and IMAGES lists of the plans argument are copied into three lists once, at
 * construction. getCount sizes the pager from the same source that instantiateItem later indexes
 * by position, so both depend on the same list lengths. For each page, instantiateItem maps a
 * feature key to a drawable, choosing the art from the stored gender, adds the view to the
 * container and returns it as the page key that isViewFromObject and destroyItem then receive.
 */
package com.melbera.view.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.PackagesListParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication

/**
 * plans is read only in init and is not kept. A working adapter needs pageFrom to be 1 or 2: for
 * any other value, instantiateItem throws, while getCount still reports the preference-based
 * count.
 */
class MenupagerAdapter(private var context:Context?, private var pageFrom:Int,plans:PackagesListParser.PackageFeatures?) : PagerAdapter() {
    /**
     * Filled only when pageFrom is 2. In that mode its size is the page count, and instantiateItem
     * reads it with get, so every position below the count has a title.
     */
    val payBenifitsTitle: ArrayList<String> by lazy { arrayListOf<String>() }
    /**
     * Read with get at the same positions as the titles, so in mode 2 the CONTENT list needs at
     * least as many entries as TITLE.
     */
    val payBenifitsText: ArrayList<String> by lazy { arrayListOf<String>() }
    /**
     * Holds feature keys such as swipes or liked, not colours; instantiateItem maps each key to a
     * drawable.
     */
    val imgTint: ArrayList<String> by lazy { arrayListOf<String>() }
    /**
     * Read from preferences on first use, with an empty default. Only the exact value M selects
     * the first branch of each gender switch, so an empty or any other value falls to the else
     * branch.
     */
    private val gender by lazy { StoreSharedPrefData.INSTANCE.getPref("MMGENDER","",MmatchApplication.getContext()) as String }
    /**
     * Assigned anew at the start of each instantiateItem call in both modes, before it inflates; a
     * null context makes that cast fail.
     */
    lateinit var layoutInflater: LayoutInflater
    /**
     * Incremented after each page is built and wrapped back to zero at the start of
     * instantiateItem.
     */
    private var current_position=0
    /**
     * Instance from getInstance, used in this class only to log failures in getCount.
     */
    private val exceptionTrack = ExceptionTrack.getInstance()
    /**
     * Read once when the adapter is built and never reassigned in this class; it drives both the
     * page count and the page content when pageFrom is 1.
     */
    private var PACKAGEFEATURES: SingleLoginParserNew.PackageFeatures? = ConstantsNew.getObjectPref(SingleLoginParserNew.PackageFeatures::class.java,"PACKAGEFEATURES")
    init {
        // Only mode 2 copies the plans. With null plans or null lists, the lists stay empty and
        // getCount returns 0 in that mode.
        if (pageFrom==2){
            plans?.getTITLE()?.let{ payBenifitsTitle.addAll(it)}
            plans?.getCONTENT()?.let { payBenifitsText.addAll(it)}
            plans?.getIMAGES()?.let { imgTint.addAll(it)}
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast needs the root of both page layouts to be a RelativeLayout, because the object
        // is the inflated root that instantiateItem returned.
        container.removeView(`object` as RelativeLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // In mode 1 the title list is empty, so size - 1 is -1 and the counter resets to 0 on
        // every call. In mode 2 with 3 titles it runs 0, 1, 2 and wraps to 0 on the fourth page
        // built.
        if (current_position>payBenifitsTitle.size-1){
            current_position=0
        }
         if (pageFrom==1){
        layoutInflater=context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
               as LayoutInflater

             val view = layoutInflater.inflate(R.layout.menuswipe_item, container, false)

             // The key at this position picks the drawable. The images list is indexed with get,
             // so the position must be below its size; that holds because getCount returns that
             // size whenever the list is present. A key not matched below leaves the layout's
             // default image.
             PACKAGEFEATURES?.getIMAGES()?.get(position)?.let {

                when(it){
                    "swipes"->{
                        // Both gender branches look up the same ImageView; only the drawable
                        // chosen next depends on gender.
                        val swipImg=  when(gender){
                            "M"->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                            else->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                        }
                        // For swipes, the M branch sets female_promoimg, while every other value
                        // sets female_swipeimg.
                        swipImg.setImageResource( when(gender){
                            "M"->{
                                R.drawable.female_promoimg
                            }
                            else->{
                                R.drawable.female_swipeimg
                            }
                        }
                        )
                    }
                    "viewed"->{
                        val profileView =   when(gender){
                            "M"->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                            else->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                        }

                        profileView.setImageResource(  when(gender){
                            "M"->{
                                R.drawable.men_viewedprofile
                            }
                            else->{
                                R.drawable.female_viewedimg
                            }
                        }
                        )
                    }

                    "liked"->{
                        val profileView =   when(gender){
                            "M"->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                            else->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                        }

                        profileView.setImageResource(  when(gender){
                            "M"->{
                                R.drawable.men_likedyourprofile
                            }
                            else->{
                                R.drawable.female_likedimg
                            }
                        }
                        )
                    }

                    "skipped"->{
                        val profileView =   when(gender){
                            "M"->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                            else->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                        }
                        profileView.setImageResource(  when(gender){
                            "M"->{
                                R.drawable.men_skipped_profileimg
                            }
                            else->{
                                R.drawable.female_skippedimg
                            }
                        })
                    }

                    "premium"->{
                        val profileView =   when(gender){
                            "M"->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                            else->{
                                view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                            }
                        }
                        profileView.setImageResource(  when(gender){
                            "M"->{
                                R.drawable.men_premium_lookimg
                            }
                            else->{
                                R.drawable.female_premiumimg
                            }
                        }
                        )
                    }
                    "filters"->{
                        // Filters and superchat set the same drawable whatever the gender.
                        val profileView =   view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                        profileView.setImageResource( R.drawable.premium_filterimg )
                    }
                    "superchat"->{
                        val profileView =   view.findViewById<ImageView>(R.id.menu_swipeimges) as ImageView
                        profileView.setImageResource( R.drawable.superchat_img )
                    }




                }
            }

             PACKAGEFEATURES?.getTITLE()?.let{title->
                                    val phraseLable=view.findViewById<TextView>(R.id.menu_swipeimgtxt) as TextView
                                    title.getOrNull(position)?.let { phraseLable.text = it }
             }

             current_position++
             container.addView(view)
             // The view is attached to the container before it is returned, as PagerAdapter
             // expects, and the returned view becomes the key that isViewFromObject and
             // destroyItem receive.
             return view
          }
        else if(pageFrom==2){
        // Mode 2 inflates a different layout and also fills a content text. It reads the lists
        // copied in init rather than the stored features.
        layoutInflater=context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
               as LayoutInflater
            val view = layoutInflater.inflate(R.layout.premium_pagerswipe_item, container, false)
                      // Indexes imgTint by page position; a page with no IMAGES entry keeps the
                      // layout's default image.
                      when(imgTint.getOrNull(position)){
                          "swipes"->{
                              // Same key-to-drawable mapping as mode 1, but applied to the
                              // menu_swipeimg view of this layout.
                              val swipImg=  when(gender){
                                  "M"->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                                  else->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                              }
                              swipImg.setImageResource( when(gender){
                                  "M"->{
                                      R.drawable.female_promoimg
                                  }
                                  else->{
                                      R.drawable.female_swipeimg
                                  }
                              }
                              )
                          }
                          "viewed"->{
                              val profileView =   when(gender){
                                  "M"->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                                  else->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                              }

                              profileView.setImageResource(  when(gender){
                                  "M"->{
                                      R.drawable.men_viewedprofile
                                  }
                                  else->{
                                      R.drawable.female_viewedimg
                                  }
                              }
                              )
                          }

                          "liked"->{
                              val profileView =   when(gender){
                                  "M"->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                                  else->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                              }

                              profileView.setImageResource(  when(gender){
                                  "M"->{
                                      R.drawable.men_likedyourprofile
                                  }
                                  else->{
                                      R.drawable.female_likedimg
                                  }
                              }
                              )
                          }

                          "skipped"->{
                              val profileView =   when(gender){
                                  "M"->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                                  else->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                              }
                              profileView.setImageResource(  when(gender){
                                  "M"->{
                                      R.drawable.men_skipped_profileimg
                                  }
                                  else->{
                                      R.drawable.female_skippedimg
                                  }
                              }
                              )
                          }

                          "premium"->{
                              val profileView =   when(gender){
                                  "M"->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                                  else->{
                                      view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                                  }
                              }
                              profileView.setImageResource(  when(gender){
                                  "M"->{
                                      R.drawable.men_premium_lookimg
                                  }
                                  else->{
                                      R.drawable.female_premiumimg
                                  }
                              }
                              )
                          }
                          "filters"->{
                              val profileView =   view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                              profileView.setImageResource( R.drawable.premium_filterimg )
                          }
                          "superchat"->{
                              val profileView =   view.findViewById<ImageView>(R.id.menu_swipeimg) as ImageView
                              profileView.setImageResource( R.drawable.superchat_img)
                          }
                      }
                      // Either branch yields the same TextView. The title is then read with get,
                      // which throws for a position at or beyond the list size, so the count from
                      // getCount bounds the positions.
                      val phraseLable=when{
                          (payBenifitsTitle.get(position))!=null->{
                              view.findViewById<TextView>(R.id.menu_swipeimgtxt) as TextView
                          }
                          else->{
                              view.findViewById<TextView>(R.id.menu_swipeimgtxt) as TextView}
                      }
                      phraseLable.text=payBenifitsTitle.get(position)

                // Content is read with get at the same position. With 3 titles and 2 content
                // entries, the page count is 3 and building the page at position 2 throws
                // IndexOutOfBoundsException.
                val phraseContent=when{
                    (payBenifitsText.get(position))!=null->{
                        view.findViewById<TextView>(R.id.menu_swipetxtcontent) as TextView
                    }
                    else->{
                        view.findViewById<TextView>(R.id.menu_swipetxtcontent) as TextView}
                }
                phraseContent.text=payBenifitsText.get(position)

                current_position++
            container.addView(view)
            return view }
        else{
            // Any pageFrom other than 1 or 2 reaches here, so no page can be built for it.
            throw  NullPointerException()
        }

    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Compares the page view with the key returned by instantiateItem, which is that same
        // view; the cast throws if any other kind of key is passed.
        return view== `object` as RelativeLayout
    }

    // Falls back to 7 pages when the feature images are missing or reading them fails
    override fun getCount(): Int {
                    // In mode 2 the count is the title count, so a mode 2 adapter built with no
                    // plans shows no pages.
                    return try {   if (pageFrom==2)
                                    payBenifitsTitle.size
                                   else{
                                       // When the image list is present its size is the page
                                       // count, while titles are later read at the same positions,
                                       // so pages past a shorter TITLE list keep the default
                                       // label in instantiateItem.
                                       if (PACKAGEFEATURES?.getIMAGES()==null) 7  else{  PACKAGEFEATURES?.getIMAGES()?.size?:throw NullPointerException()}
                                   }
                                  }
                                 catch(e:Exception){exceptionTrack.TrackLog(e)
                                     // The caught exception is logged through exceptionTrack
                                     // before the fallback count is returned, so a failure here
                                     // still leaves the pager with pages to request.
                                     7 }

    }

}
