/*
 * Shows a paged list of online members. onCreateView builds the views and the scroll listener.
 * onActivityCreated reads the member id, clears the shared online-members list and requests offset
 * 0. Each page arrives through the NetRequestListener callbacks tagged with request type 60, is
 * appended to AdapterContent.ONLINE_MEMBERS_LIST, and the adapter is refreshed. Offline, failed or
 * unsuccessful replies replace the list with an error panel whose retry button asks for the same
 * offset again. onCreateView has to run before onActivityCreated, because the binding and scroll
 * listener it creates are used there.
 */
package com.melbera.view.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.databinding.FragmentChatOnlineTempBinding;
import com.melbera.model.api.AdapterContent;
import com.melbera.model.api.BmApiInterface;
import com.melbera.model.api.NetRequestListener;
import com.melbera.model.api.RetroConnect;
import com.melbera.model.api.UrlParserNew;
import com.melbera.model.api.entity.MatchesResultParser;
import com.melbera.model.preferences.SharedDataFile;
import com.melbera.util.Config;
import com.melbera.util.EndlessScrollListener;
import com.melbera.util.ExceptionTrack;
import com.melbera.util.RequestTypeNew;

import androidx.collection.ArrayMap;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ChatOnlineTempFragment extends Fragment implements NetRequestListener {

    private FragmentChatOnlineTempBinding mBinding;
    private ChatTabFragment.OnListFragmentInteractionListener mListener;
    private ChatResultAdapter mAdapter;
    private String matriId;
    /**
     * Built once per fragment instance from the RetroConnect singleton's node Retrofit client, and
     * every page request goes through it.
     */
    private BmApiInterface retroApiCallNode = RetroConnect.getInstance().retrofit_forNode().create(BmApiInterface.class);
    private ExceptionTrack exceptiontrack = ExceptionTrack.getInstance();
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager mLayoutManager;

    /**
     * Holds the offset (page × 20) of the last scroll-triggered load, not a page number, so only
     * strictly larger offsets pass the check in onLoadMore.
     */
    private int lastRecordPage = 0;
    /**
     * Total reported by the latest successful reply; it stays 0 until then, which keeps onLoadMore
     * from requesting anything.
     */
    private int totalRecords = 0;
    /**
     * Offset of the most recent request actually sent; retries reuse it, and a value of 0 marks a
     * first-page reply.
     */
    private int lastStartLimit = 0;

    private void addScrollListener() {
        scrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page size is fixed at 20: with 45 records, pages is 2 and remain is 5, so
                // pages 1 and 2 request offsets 20 and 40, and page 3 fails the page <= pages
                // check.
                int start = page * 20;
                int pages = 0;
                int remain = 0;
                if (totalRecords > 0) {
                    pages = totalRecords / 20;
                    remain = totalRecords % 20;
                }

                // Repeated callbacks for the same page send nothing, and while totalRecords is 0,
                // pages is 0, so no page of 1 or more passes.
                if (lastRecordPage != start && lastRecordPage < start && page <= pages) {
                    lastRecordPage = start;
                    // With 40 records, page 2 gives start 40, equal to the total, with remain 0,
                    // so the empty page past the end is skipped even though lastRecordPage has
                    // already moved to 40.
                    if (remain != 0 || start != totalRecords) {
                        callMatchesAPI(start);
                    }
                }

            }
        };

        mBinding.rvChatList.addOnScrollListener(scrollListener);
    }

    /**
     * Offline, this shows the error panel and returns without recording the offset; otherwise it
     * stores the offset and enqueues the call as type 60, so the reply lands in onReceiveResult or
     * onReceiveError.
     */
    private void callMatchesAPI(int startlimit) {

        if (!Config.getInstance().isNetworkAvailable()) {
            mBinding.pbLoader.setVisibility(View.GONE);
            mBinding.errorLayout.gmmNorecords.setVisibility(View.VISIBLE);
            mBinding.errorLayout.errorMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_connection_error, 0, 0);
            mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.empty_wrong));
            mBinding.errorLayout.btnRetry.setText(getResources().getString(R.string.empty_btn_wrong));
            mBinding.errorLayout.btnRetry.setVisibility(View.VISIBLE);

            mBinding.errorLayout.btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this call's offset, so a retry repeats the same page.
                    callMatchesAPI(startlimit);
                }
            });

            return;
        }
        // Recorded before sending so that the retry buttons and the first-page check in
        // onReceiveResult refer to the request actually sent.
        lastStartLimit = startlimit;

        // The first value is the start offset; the second is always passed as "0".
        String[] paramType = {String.valueOf(startlimit), "0"};

        String url = UrlParserNew.Companion.urlGenerator(RequestTypeNew.Companion.getCHAT_ONLINE_MEMBERS(), matriId, "");
        ArrayMap<String, String> param = UrlParserNew.Companion.getAPIParam(RequestTypeNew.Companion.getCHAT_ONLINE_MEMBERS(), paramType);
        Call<MatchesResultParser> call = retroApiCallNode.matchesReslutFromNode(url, param);
        RetroConnect.getInstance().AddToEnqueue(call, this, 60);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Falls back to an empty string when the preference is missing; the value goes into the
        // request URL built by urlGenerator.
        matriId = (String) SharedDataFile.sharedDataContext().getPref("MMMATRI", "");


        // The list is a static shared one, so it is emptied before the adapter is attached to keep
        // an earlier instance's entries out of this one.
        AdapterContent.ONLINE_MEMBERS_LIST.clear();
        mAdapter = new ChatResultAdapter(getActivity(), AdapterContent.ONLINE_MEMBERS_LIST, mListener, "OnlineMembers");
        mBinding.rvChatList.setAdapter(mAdapter);
        callMatchesAPI(0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Starts with only the loader visible; onReceiveResult later decides whether the list or
        // the error panel replaces it.
        mBinding = FragmentChatOnlineTempBinding.inflate(inflater, container, false);
        mBinding.pbLoader.setVisibility(View.VISIBLE);
        mBinding.rvChatList.setVisibility(View.GONE);
        mBinding.errorLayout.gmmNorecords.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvChatList.setLayoutManager(mLayoutManager);
        addScrollListener();

        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onReceiveError(int requestType, String errorMsg, String errorBody) {
        // A reply can arrive after the fragment has left its activity, and then no view is
        // touched.
        if (getActivity() != null && isAdded()) {
            if (requestType == 60) {
                mBinding.pbLoader.setVisibility(View.GONE);
                mBinding.errorLayout.gmmNorecords.setVisibility(View.VISIBLE);
                mBinding.errorLayout.errorMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_connection_error, 0, 0);
                mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.empty_wrong));
                mBinding.errorLayout.btnRetry.setText(getResources().getString(R.string.empty_btn_wrong));
                mBinding.errorLayout.btnRetry.setVisibility(View.VISIBLE);

                mBinding.errorLayout.btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry requests the offset that failed again and leaves the already
                        // loaded items in the list.
                        callMatchesAPI(lastStartLimit);
                    }
                });
            }
        }
    }

    @Override
    public void onReceiveResult(int requestType, Response result, String rawRespone) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        try {
            if (requestType == 60) {
                MatchesResultParser matchesResultParser = RetroConnect.getInstance().dataConvertor(result, MatchesResultParser.class);
                mBinding.pbLoader.setVisibility(View.GONE);
                // Success needs RESPONSECODE 1 and ERRCODE 0; TOTALRESULTS then replaces
                // totalRecords, which sets the paging limits in onLoadMore.
                if (matchesResultParser.RESPONSECODE == 1 && matchesResultParser.ERRCODE == 0) {
                    totalRecords = matchesResultParser.TOTALRESULTS;
                    // A zero total shows the no-online-members message with the retry button
                    // hidden.
                    if (totalRecords == 0) {
                        mBinding.errorLayout.gmmNorecords.setVisibility(View.VISIBLE);
                        mBinding.rvChatList.setVisibility(View.GONE);
                        mBinding.errorLayout.errorMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_no_online, 0, 0);
                        mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.empty_chat_online));
                        mBinding.errorLayout.btnRetry.setVisibility(View.GONE);
                    } else {
                        mBinding.errorLayout.gmmNorecords.setVisibility(View.GONE);
                        mBinding.rvChatList.setVisibility(View.VISIBLE);
                        for (int i = 0; i < matchesResultParser.SEARCHRES.get("PROFILE").size(); i++) {
                            AdapterContent.ONLINE_MEMBERS_LIST.add(new AdapterContent.ChatListItem(getActivity(), matchesResultParser.SEARCHRES.get("PROFILE").get(i)));
                        }
                        mAdapter.notifyDataSetChanged();
                        // Only a reply to offset 0 resets the scroll listener's state, while later
                        // pages leave it as is.
                        if (lastStartLimit == 0) {
                            scrollListener.resetState();
                        }
                    }
                } else {
                    // Any other reply hides the whole list, including pages already loaded, and
                    // offers a retry of the last offset.
                    mBinding.errorLayout.gmmNorecords.setVisibility(View.VISIBLE);
                    mBinding.rvChatList.setVisibility(View.GONE);
                    mBinding.errorLayout.errorMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_connection_error, 0, 0);
                    mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.empty_wrong));
                    mBinding.errorLayout.btnRetry.setText(getResources().getString(R.string.empty_btn_wrong));
                    mBinding.errorLayout.btnRetry.setVisibility(View.VISIBLE);
                    mBinding.errorLayout.btnRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callMatchesAPI(lastStartLimit);
                        }
                    });
                }

            }
        } catch (Exception e) {
            // dataConvertor can throw an IOException without declaring it; anything else propagates
            if (!(e instanceof IOException)) {
                throw e;
            }
            exceptiontrack.TrackLog((IOException) e);
        }

    }
}
