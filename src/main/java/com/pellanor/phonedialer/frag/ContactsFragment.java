/*
 * Builds the contacts screen. It loads the stored contacts into the shared Constant.contact_array,
 * sorts them by name, and shows them through a static NewConAdapter in a fast-scrolling
 * RecyclerView, or shows an empty-state text instead. Text typed in the search field is passed to
 * the adapter's filter. Returning from AddContact, or the page becoming visible, detaches and
 * reattaches the fragment, so onCreateView runs again and reloads the list.
 */
package com.pellanor.phonedialer.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Util.Constant;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.act.AddContact;
import com.pellanor.phonedialer.adapter.NewConAdapter;
import com.pellanor.phonedialer.recyclerviewfastscroll.FastScroller;
import com.pellanor.phonedialer.sdkad.AMAD.CommonAds;
import com.pellanor.phonedialer.sdkad.AppPrefs;
import com.pellanor.phonedialer.sdkad.FBAD.CommanAdsFB;
import com.pellanor.phonedialer.sdkad.SDK_AD.CommanSDK;

import java.util.Collections;
import java.util.Comparator;

public class ContactsFragment extends Fragment {
    View v;
    ViewGroup container;
    LayoutInflater inflater;
    ImageView addcontact;
    RecyclerView contact_list;
    /**
     * Each onCreateView run replaces this with a new adapter over the freshly loaded list.
     */
    public static NewConAdapter adapter;
    TextView txt_no_contact;
    AppPrefs appPrefs;
    private FastScroller fastScroller;
    private EditText search_filter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        this.container = container;
        this.inflater = inflater;

        v = inflater.inflate(R.layout.fragment_contact, container, false);

        appPrefs = new AppPrefs(getActivity());

        // Ads load only when the switch reads "on" in any letter case. matches() needs the whole
        // priority to be exactly "FB" or "AM", case included, and any other value falls to
        // CommanSDK.sdkBanner.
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

        contact_list = v.findViewById(R.id.contacts_list);

        //search icon

        search_filter = v.findViewById(R.id.search_filter);
        search_filter.addTextChangedListener(textwatcher);
        // Keeps the keyboard hidden when the screen opens, even though the screen holds a text
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        addcontact = v.findViewById(R.id.addcontact);


        // The sort and the adapter below both work on this one shared list object.
        Constant.contact_array = SharedPrefApi.getUsers(getContext());

        // The comparison ignores case, so "alice" sorts before "Bob", where a plain compareTo
        // would put "Bob" first.
        Collections.sort(Constant.contact_array, new Comparator<Contact>() {

            public int compare(Contact v1, Contact v2) {
                return v1.getName().compareToIgnoreCase(v2.getName());
            }
        });

        contact_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        contact_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built even for an empty list, so the search watcher still has something
        // to filter. It is attached only when at least one contact exists.
        adapter = new NewConAdapter(getContext(), Constant.contact_array);

        if (Constant.contact_array != null && Constant.contact_array.size() > 0) {
            contact_list.setAdapter(adapter);
        }

        fastScroller = v.findViewById(R.id.fastscroll);
        fastScroller.setRecyclerView(contact_list);

        txt_no_contact = v.findViewById(R.id.txt_no_contact);

        if (Constant.contact_array.isEmpty()) {
            txt_no_contact.setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_contacts).setVisibility(View.GONE);
        } else {
            txt_no_contact.setVisibility(View.GONE);
            v.findViewById(R.id.ll_contacts).setVisibility(View.VISIBLE);
        }

        addcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), AddContact.class), 11);

            }
        });

        return v;

    }

    //search listener

    private TextWatcher textwatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change sends the whole current query to the adapter's filter. The null check
            // skips filtering while there is no adapter yet.
            if (adapter != null) {
                adapter.getFilter().filter(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detach plus attach recreates the view, so onCreateView reloads the contacts each time
        // the page becomes visible.
        if (isVisibleToUser) {
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads after AddContact returns even if nothing
        // was saved.
        if (requestCode == 11) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

}
