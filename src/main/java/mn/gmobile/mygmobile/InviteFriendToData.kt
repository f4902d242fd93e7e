/*
 * Collects a phone number, typed or picked from the contacts app, and returns it to the calling
 * activity as the "phone_number" extra with RESULT_OK. The contact button opens a phone picker
 * whose reply arrives in onActivityResult and fills the text field. The invite button then
 * validates that field before setting the result and finishing.
 */
package mn.gmobile.mygmobile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class InviteFriendToData : AppCompatActivity() {

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the contact picker's reply.
         */
        private const val PICK_CONTACT_REQUEST = 1
    }

    private lateinit var etPhoneNumber: EditText
    private lateinit var btnContact: Button
    private lateinit var btnInvite: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_invite_friend)
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }

        etPhoneNumber = findViewById(R.id.et_phone_number)
        btnContact = findViewById(R.id.btn_contact)
        btnInvite = findViewById(R.id.btn_invite)

        btnContact.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"))
            // Limits the picker to phone entries, so the returned URI can be queried for the
            // NUMBER column.
            intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            startActivityForResult(intent, PICK_CONTACT_REQUEST)
        }

        btnInvite.setOnClickListener {
            // All whitespace is stripped first, so "9911 2233" becomes eight characters and passes
            // the length check below.
            val phoneNumber = etPhoneNumber.text.toString().replace("\\s".toRegex(), "")
            if (phoneNumber.isEmpty()) {
                etPhoneNumber.requestFocus()
                etPhoneNumber.error = "Дугаар оруулна уу!"
            } else if (phoneNumber.length < 8) {
                etPhoneNumber.requestFocus()
                etPhoneNumber.error = "Дугаар зөв оруулна уу!"
            } else {
                val data = Intent()
                data.putExtra("phone_number", phoneNumber)
                // The caller only receives a number on this path; leaving any other way sets no
                // result.
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val telUri = data.data
            if (telUri != null) {
                val cursor = contentResolver.query(telUri, projection, null, null, null)
                // use closes the cursor even if reading the column throws.
                if (cursor != null) cursor.use {
                    cursor.moveToFirst()
                    val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val phoneNumber = cursor.getString(phoneIndex)
                    etPhoneNumber.setText(phoneNumber)
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like the back button, so no result is set.
        onBackPressed()
        return true
    }
}
