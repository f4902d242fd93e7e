/*
 * Shows a list fetched from the carrier server for the current user's number, or an error text
 * when the request fails. Once the host activity is created, it builds an OkHttp client and an
 * ApiService, then posts the number held by the Gmob application object to getLottery without
 * blocking. If the reply's status is "success", its result list is bound to the uramshuulal_list
 * RecyclerView through a LotteryAdapter. An HTTP error or a network failure hides that list and
 * shows the error TextView instead. onCreateView must inflate the layout before this runs, because
 * the callbacks look up views in it.
 */
package mn.gmobile.mygmobile.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Gmob
import mn.gmobile.mygmobile.LotteryAdapter
import mn.gmobile.mygmobile.LotteryResponse
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FpromoCode : Fmodel() {
    private lateinit var service : ApiService
    /**
     * The server's result list replaces this list as a whole on a successful reply; nothing is
     * appended to it.
     */
    private var productList : MutableList<Result> = mutableListOf()
    private lateinit var adapter : LotteryAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is also stored in the inherited view field, which the success
        // callback reads.
        view = inflater.inflate(R.layout.f_uramshuulal_erh,null)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This throws if the fragment is detached or if the application context is not a Gmob.
        gmob = activity!!.applicationContext as Gmob
        gmob.setPage("3_2_q")

        val logging = HttpLoggingInterceptor()
        // Level NONE logs nothing, so the request body carrying the number never reaches logcat.
        logging.level = HttpLoggingInterceptor.Level.NONE
        // The one-minute callTimeout caps the whole call from start to finish, including the
        // longer write phase.
        val client = OkHttpClient().newBuilder()
            .addInterceptor(logging)
            .callTimeout(1, TimeUnit.MINUTES)
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .build()

        // Retrofit instance
        service = Retrofit.Builder()
            .baseUrl("https://carrier.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        var jsonOBJ = JSONObject()
        jsonOBJ.put("number", gmob.number)
        // The body is one JSON field, shaped like {"number": ...}, sent as application/json.
        val body = jsonOBJ.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // Retrofit on Android delivers these callbacks on the main thread, so views can be changed
        // directly.
        service.getLottery(body).enqueue(object : Callback<LotteryResponse> {
            override fun onResponse(call: Call<LotteryResponse>, response: retrofit2.Response<LotteryResponse>) {
                if(response.isSuccessful){

                    val class_list = response.body()
                    Log.i("asd", class_list.toString())

                    // A null body or a status other than "success" leaves the screen as it was,
                    // showing neither a list nor the error text.
                    class_list?.let {
                        if(class_list.status=="success") {
                            productList = it.result as MutableList<Result>
                            Log.i("siize", productList.size.toString())
                            val recyclerView = view.findViewById<RecyclerView>(R.id.uramshuulal_list)
                            adapter = LotteryAdapter(productList)
                            recyclerView.adapter = adapter
                        }
                    }

                }else{
                    Log.i("ERROR", "err")
                    // This returns early when the fragment's view is already destroyed, for
                    // example when the user leaves before the reply arrives.
                    val root = getView() ?: return
                    root.findViewById<RecyclerView>(R.id.uramshuulal_list).visibility = View.GONE
                    root.findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<LotteryResponse>, t: Throwable) {
                t.printStackTrace()
                Log.i("ERROR", "err")
                // This uses the same early return as the error branch, because a failure can also
                // arrive after the view is gone.
                val root = getView() ?: return
                root.findViewById<RecyclerView>(R.id.uramshuulal_list).visibility = View.GONE
                root.findViewById<TextView>(R.id.error).visibility = View.VISIBLE
            }

        })
    }
}
