/*
 * Supplies the rows of a bank list from a list of ModelBank, each row showing a logo and the
 * bank's name. getView inflates m_bank only when the list view hands in no recycled row, then
 * fills it. The logo comes from a bundled drawable for entries flagged isQPay; for all other
 * entries Picasso fetches it from a remote image.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.ModelBank;

public class AdapBanks extends BaseAdapter {

    Context context;
    List<ModelBank> banks;


    public AdapBanks(Context context, List<ModelBank> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn. getItem and getView still index the
        // list directly and are only called for positions below this count.
        return banks != null ? banks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.m_bank, null);
        }
        ImageView imageView = convertView.findViewById(R.id.img);
        TextView textView = convertView.findViewById(R.id.txt);

        ModelBank bank = banks.get(position);
        // Both branches show the grey default image while loading and when loading fails. into()
        // also replaces any earlier request bound to a recycled ImageView.
        if (bank.isQPay) {
            Picasso.with(context).load(R.drawable.qpay)
                    .error(R.drawable.ic_default_medee_grey)
                    .placeholder(R.drawable.ic_default_medee_grey)
                    .into(imageView);
        } else {
            // The model's image path is appended to a fixed base URL, so getImg is expected to be
            // a relative path.
            Picasso.with(context).load("http://app4.carrier.example/" + bank.getImg())
                    .error(R.drawable.ic_default_medee_grey)
                    .placeholder(R.drawable.ic_default_medee_grey)
                    .into(imageView);
        }
        textView.setText(bank.getName());

        return convertView;
    }
}
