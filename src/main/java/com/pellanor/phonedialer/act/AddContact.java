/*
 * Form screen that creates a contact from a typed name and number. On save it checks both fields,
 * writes the contact to the system contacts provider in one batch of three inserts, appends a
 * matching Contact to the list kept by SharedPrefApi, and finishes with RESULT_OK.
 */
package com.pellanor.phonedialer.act;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;

import java.util.ArrayList;

/**
 * Name and number form. Saving adds the contact to the device's contacts (a raw contact with a name
 * row and a mobile phone row) and to the saved list, then returns to the caller.
 */
public class AddContact extends AppCompatActivity {
    EditText edt_name, edt_number;
    Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);

        edt_name = findViewById(R.id.edt_name);
        edt_number = findViewById(R.id.edt_number);
        btn_save = findViewById(R.id.btn_save);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Trims both fields first, so input of only spaces counts as empty and shows the toast without
     * saving anything.
     */
    private void save() {
        String name = edt_name.getText().toString().trim();
        String number = edt_number.getText().toString().trim();
        if (name.isEmpty() || number.isEmpty()) {
            Toast.makeText(AddContact.this, "Enter name and number", Toast.LENGTH_SHORT).show();
            return;
        }

        // The phone row is what NewConAdapter's delete finds again through PhoneLookup.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Operation 0 creates the raw contact; null account type and name make it a contact not
        // tied to any sync account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // The back reference fills RAW_CONTACT_ID with the id produced by operation 0, so the raw
        // contact insert must stay first in the list; all three inserts run in one applyBatch
        // call.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());
        // A failing batch is only printed to the log; the saved-list update, the result and finish
        // below still run.
        try {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        // Photo id 0 matches no Data row, so the list shows the letter icon.
        Contact contact = new Contact();
        contact.setName(name);
        contact.setNumber(number);
        contact.setphotoid(0);
        contact.setfav(false);
        // getUsers returns a fresh list, so the append takes effect only once the whole list is
        // written back.
        ArrayList<Contact> users = SharedPrefApi.getUsers(AddContact.this);
        users.add(contact);
        SharedPrefApi.save_User_To_Shared_Prefs(AddContact.this, users);

        // RESULT_OK tells a caller that started this screen for a result that a contact was added.
        setResult(RESULT_OK);
        finish();
    }
}
