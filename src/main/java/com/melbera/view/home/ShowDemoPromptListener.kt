/*
 * Listens for state changes of a tap-target prompt on a card. When the prompt reaches one of the
 * two end states and the card is at position 5, it saves showdemo as false after a one-second
 * delay on the main dispatcher.
 */
package com.melbera.view.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.melbera.databinding.ItemCardBinding
import com.melbera.model.api.preference.StoreSharedPrefData
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class ShowDemoPromptListener(val adapter: CustomPagerAdapter,val type:Int,val binding:ItemCardBinding,val secondaryText: String,val primaryText:String,val anim:Boolean,val position:Int) : MaterialTapTargetPrompt.PromptStateChangeListener {
    override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
        // prompt states 3 and 8 end the demo
        if (state == 3
            || state == 8
        ){
            // Only the card at position 5 writes the preference; prompts on other positions end
            // without changing it.
            if (position==5)
            {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    StoreSharedPrefData.INSTANCE.savePrefValue("showdemo", false, adapter.mContext)
                }
            }

        }
    }
}
