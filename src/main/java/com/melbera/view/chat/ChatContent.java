package com.melbera.view.chat;

/**
 * Item type of ChatTabFragment.OnListFragmentInteractionListener.
 */
public class ChatContent {

    /**
     * It has no fields, so listener calls with it carry no row data.
     */
    public static class DummyItem {
    }
}
