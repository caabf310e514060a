/*
 * Builds one inflated row view for each social link of a merchant location, labelled with the
 * network's string resource and tagged with its link. Links are collected in a fixed order
 * (Facebook, Twitter, Instagram, YouTube, Yelp), skipping null ones. Facebook, Twitter and
 * Instagram values are treated as profile names and get a host prefix, while YouTube and Yelp
 * values are used as given. Empty links are then dropped, and a click reads the link back from the
 * view's tag.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to create social network link buttons
 */
public class SocialNetworkLinkButtonFactory {
    /**
     * Get all social network link buttons
     *
     * @param context Activity context
     * @param location     Location to use for social network links
     * @param listener     Listener for button click events
     * @return list of button views
     */
    public static List<View> getAllSocialNetworkLinkButtons(Context context, MerchantQueryResponse.Location location, final OnClickListener listener) {

        // With no listener the rows are still built, but each gets a null click listener and does
        // nothing when tapped.
        View.OnClickListener buttonListener = null;
        if (listener != null) {
            buttonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = (String)v.getTag();
                    listener.onClick(link);
                }
            };
        }

        List<SocialNetwork> networks = getAllSocialNetworks(location);
        ArrayList<View> socials = new ArrayList<>();

        for (SocialNetwork network : networks) {
            if (network.isActive()) {
                // Inflated with no parent, so layout parameters on the layout's root are not
                // applied until the caller adds the view to a container.
                View social = LayoutInflater.from(context).inflate(R.layout.list_item_social, null);
                social.setTag(network.link);
                social.setOnClickListener(buttonListener);
                ((TextView)social.findViewById(R.id.label)).setText(network.name);
                socials.add(social);
            }
        }

        return socials;
    }

    public interface OnClickListener {
        void onClick(String link);
    }


    /**
     * Needs location and location.social to be non-null; individual links may be null.
     */
    private static List<SocialNetwork> getAllSocialNetworks(MerchantQueryResponse.Location location) {
        ArrayList<SocialNetwork> networks = new ArrayList<>();

        if (location.social.facebook != null)
            networks.add(new SocialNetwork(formatFacebookSocialUrl(location.social.facebook), R.string.facebook));

        if (location.social.twitter != null)
            networks.add(new SocialNetwork(formatTwitterSocialUrl(location.social.twitter), R.string.twitter));

        if (location.social.instagram != null)
            networks.add(new SocialNetwork(formatInstagramSocialUrl(location.social.instagram), R.string.instagram));

        if (location.social.youtube != null)
            networks.add(new SocialNetwork(location.social.youtube, R.string.youtube));

        if (location.social.yelp != null)
            networks.add(new SocialNetwork(location.social.yelp, R.string.yelp));

        return networks;
    }

    private static String formatFacebookSocialUrl(String facebook) {
        return "www.facebook.com/" + facebook;
    }

    private static String formatInstagramSocialUrl(String instagram) {
        return "www.instagram.com/" + instagram;
    }

    private static String formatTwitterSocialUrl(String twitter) {
        return "twitter.com/" + twitter;
    }

    private static class SocialNetwork {
        public String link;
        public int name;

        SocialNetwork(String url, int networkName) {
            link = url;
            name = networkName;
        }

        boolean isActive() {
            return !link.isEmpty();
        }
    }
}
