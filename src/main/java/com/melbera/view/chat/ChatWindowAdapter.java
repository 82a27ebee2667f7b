/*
 * Renders a conversation's messages as sent or received text bubbles in a RecyclerView.
 * getItemViewType maps each message to type 1 (received) or 0 (sent), and that type picks both the
 * layout in onCreateViewHolder and the bind method in onBindViewHolder. The adapter keeps the
 * caller's list reference, so the caller changes messages, including isSelected, in that list and
 * then notifies the adapter. Taps and long-presses are forwarded to the registered
 * OnItemClickListener with the holder's current position.
 */
package com.melbera.view.chat;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.databinding.VhTextMsgReceivedBinding;
import com.melbera.databinding.VhTextMsgSentBinding;
import com.melbera.model.db.entity.ChatMessagePojo;
import com.melbera.util.Config;

import java.util.List;

public class ChatWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ChatWindowActivity activity;
    private List<ChatMessagePojo> msgList;
    /**
     * Highlight for rows whose isSelected is set. Unselected rows get a transparent background, so
     * a recycled view never keeps an old highlight.
     */
    private int selectedColor;
    private int unSelectedColor;
    private OnItemClickListener mListener;

    public ChatWindowAdapter(ChatWindowActivity activity, List<ChatMessagePojo> msgList) {
        this.activity = activity;
        this.msgList = msgList;
        // Resolved once here, so binding does not look up the colour for each row.
        selectedColor = ContextCompat.getColor(activity, R.color.msg_selected);
        unSelectedColor = Color.TRANSPARENT;
    }

    private void bindTextMessageReceived(VHTextMsgReceived holder, int position) {
        ChatMessagePojo message = getItem(position);

        holder.mBinding.tvMsg.setText(message.msg);
        holder.mBinding.tvTime.setText(Config.getInstance().get12HrTime(message.uTime));

        // Text selection is switched on only on API 28 and above; on older versions the TextView
        // keeps whatever selectable setting its layout defines.
        if (Build.VERSION.SDK_INT >= 28)
            holder.mBinding.tvMsg.setTextIsSelectable(true);

        holder.mBinding.getRoot().setBackgroundColor(message.isSelected ? selectedColor : unSelectedColor);
    }

    private void bindTextMessageSent(VHTextMsgSent holder, int position) {
        ChatMessagePojo message = getItem(position);

        holder.mBinding.tvMsg.setText(message.msg);
        holder.mBinding.tvTime.setText(Config.getInstance().get12HrTime(message.uTime));

        if (Build.VERSION.SDK_INT >= 28)
            holder.mBinding.tvMsg.setTextIsSelectable(true);

        // Maps rStatus to a delivery icon: 0 not sent, 1 sent, 2 delivered, 3 read. Any other
        // value leaves resId at 0, which clears the start drawable, so a recycled row shows no
        // stale icon.
        int resId = 0;
        switch (message.rStatus) {
            case 0: {
                resId = R.drawable.icn_chat_not_send;
                break;
            }
            case 1: {
                resId = R.drawable.icn_sent;
                break;
            }
            case 2: {
                resId = R.drawable.icn_delivered;
                break;
            }
            case 3: {
                resId = R.drawable.icn_read;
                break;
            }
        }

        holder.mBinding.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        holder.mBinding.getRoot().setBackgroundColor(message.isSelected ? selectedColor : unSelectedColor);
    }

    private void setDateText(TextView textView, Long dateInMillis) {
        textView.setText(dateInMillis != null && dateInMillis != 0 ? Config.getInstance().getChatDateText(dateInMillis) : "");
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
     */
    public ChatMessagePojo getItem(int pos) {
        return msgList.get(pos);
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    // 1 = received message, 0 = sent message
    @Override
    public int getItemViewType(int position) {
        ChatMessagePojo message = getItem(position);
        // Any viewType other than 1 counts as sent; for example, 2 or -1 maps to 0.
        if (message.viewType != 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Switches on the mapped view type, so a message with a viewType other than 0 or 1 is bound
        // as sent, like the holder onCreateViewHolder made for it.
        switch (getItemViewType(position)) {
            case 0: {
                bindTextMessageSent((VHTextMsgSent) holder, position);
                break;
            }
            case 1: {
                bindTextMessageReceived((VHTextMsgReceived) holder, position);
                break;
            }
        }
        // Listeners are set again on every bind, so a recycled view reports through its current
        // holder. getAdapterPosition gives the position at tap time. That can differ from the
        // bound position after inserts, or be RecyclerView.NO_POSITION while a layout is pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null)
                    mListener.onLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long-press, so no click follows it, even when no
                // listener is set.
                return true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VhTextMsgSentBinding sentBinding;
        VhTextMsgReceivedBinding receivedBinding;
        switch (viewType) {
            case 1: {
                receivedBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.vh_text_msg_received, parent, false);
                return new VHTextMsgReceived(receivedBinding);
            }
            case 0: {
                sentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.vh_text_msg_sent, parent, false);
                return new VHTextMsgSent(sentBinding);
            }
            // Unknown types fall back to the sent layout, matching how onBindViewHolder binds
            // them.
            default: {
                sentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.vh_text_msg_sent, parent, false);
                return new VHTextMsgSent(sentBinding);
            }
        }
    }

    /**
     * Optional; until a listener is set, taps and long-presses reach no one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public class VHTextMsgSent extends RecyclerView.ViewHolder {

        public VhTextMsgSentBinding mBinding;

        public VHTextMsgSent(VhTextMsgSentBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class VHTextMsgReceived extends RecyclerView.ViewHolder {

        public VhTextMsgReceivedBinding mBinding;

        public VHTextMsgReceived(VhTextMsgReceivedBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
