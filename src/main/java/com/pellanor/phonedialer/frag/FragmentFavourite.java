/*
 * Shows only the stored contacts flagged as favourites. Each onCreateView loads all users from
 * SharedPrefApi and copies those whose getfav() is true into favouriteList. It then binds that
 * list to a FavAdapter, or shows an empty-state text when there are none. Becoming visible
 * detaches and reattaches the fragment, which reruns onCreateView so changed flags show up.
 */
package com.pellanor.phonedialer.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.adapter.FavAdapter;
import com.pellanor.phonedialer.sdkad.AMAD.CommonAds;
import com.pellanor.phonedialer.sdkad.AppPrefs;
import com.pellanor.phonedialer.sdkad.FBAD.CommanAdsFB;
import com.pellanor.phonedialer.sdkad.SDK_AD.CommanSDK;

import java.util.ArrayList;

public class FragmentFavourite extends Fragment {
    View v;
    ViewGroup container;
    LayoutInflater inflater;
    /**
     * This list outlives view recreation, so it is cleared before every rebuild.
     */
    ArrayList<Contact> favouriteList = new ArrayList<Contact>();

    RecyclerView favcontacts_list;
    TextView txt_no_favcontact;
    AppPrefs appPrefs;

    public FragmentFavourite() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;

        v = inflater.inflate(R.layout.fragment_favcontact, container, false);

        appPrefs = new AppPrefs(getActivity());

        // The ad choice matches the contacts screen: "on" in any case enables ads, an exact "FB"
        // or "AM" picks a native banner, and anything else uses CommanSDK.sdkBanner.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {

            if (appPrefs.getAd_Priority().matches("FB")) {
                CommanAdsFB.NativeBannerAdd120FB(getContext(),
                        v.findViewById(R.id.nativeBannerAd),
                        v.findViewById(R.id.customLL));
            } else if (appPrefs.getAd_Priority().matches("AM")) {
                CommonAds.NativeBannerAdd120(getContext(),
                        v.findViewById(R.id.nativeBannerAd),
                        v.findViewById(R.id.customLL));
            } else {
                CommanSDK.sdkBanner(getContext(), v.findViewById(R.id.MainContainer));
            }

        }

        favcontacts_list = v.findViewById(R.id.favcontacts_list);
        txt_no_favcontact = v.findViewById(R.id.txt_no_favcontact);

        ArrayList<Contact> users = SharedPrefApi.getUsers(getContext());
        // Without this clear, each detach/attach cycle would append the favourites again and show
        // duplicates.
        favouriteList.clear();
        // The loop keeps the stored order and applies no sort. For example, users [A fav, B, C
        // fav] give [A, C].
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getfav()) {
                favouriteList.add(users.get(i));
            }

        }

        // The layout manager and adapter are set only when favourites exist. Otherwise the list's
        // container is hidden.
        if (favouriteList.isEmpty()) {
            txt_no_favcontact.setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_contactsfav).setVisibility(View.GONE);
        } else {
            favcontacts_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            favcontacts_list.setItemAnimator(new DefaultItemAnimator());
            // The adapter holds favouriteList itself, which the next rebuild clears and refills.
            FavAdapter adapter = new FavAdapter(getContext(), favouriteList);
            favcontacts_list.setAdapter(adapter);
            txt_no_favcontact.setVisibility(View.GONE);
            v.findViewById(R.id.ll_contactsfav).setVisibility(View.VISIBLE);

        }
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view is rebuilt each time the page becomes visible, so it reflects the latest stored
        // favourite flags.
        if (isVisibleToUser) {
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }


}
