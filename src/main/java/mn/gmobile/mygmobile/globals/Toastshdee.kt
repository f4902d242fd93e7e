/*
 * Shows short custom toasts near the top of the screen by inflating toast_gang with the
 * application context from MygmobileApp.instance. toast() always shows the given text.
 * checkToast() shows a Message only when it is non-null and its show flag equals 1. Both methods
 * print the stack trace of any exception instead of rethrowing it.
 */
package mn.gmobile.mygmobile.globals

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import mn.gmobile.mygmobile.Data.Message
import mn.gmobile.mygmobile.R

class Toastshdee {
    fun toast(message: String){

        try {
            val toast = Toast(MygmobileApp.instance.applicationContext)
            val layout: View = LayoutInflater.from(MygmobileApp.instance.applicationContext)
                .inflate(R.layout.toast_gang, null)
            val text = layout.findViewById<View>(R.id.texts) as TextView
            text.text = message
            toast.setView(layout)
            // The offsets move the toast 50 pixels right and 50 pixels down from the top.
            toast.setGravity(Gravity.TOP, 50, 50)
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }
    fun checkToast(message: Message?){
        try {
            // The toast and its layout are built even when the message will end up hidden.
            val toast = Toast(MygmobileApp.instance.applicationContext)
            val layout: View = LayoutInflater.from(MygmobileApp.instance.applicationContext)
                .inflate(R.layout.toast_gang, null)
            val text = layout.findViewById<View>(R.id.texts) as TextView
            if(message!=null&&message.show==1){
                // With show=1 and null or empty text, a blank toast still appears; with show=0,
                // nothing appears.
                if(message.text.isNullOrEmpty()){
                    text.text=""
                }
                else{
                    text.text = message.text
                }
                toast.setView(layout)
                toast.setGravity(Gravity.TOP, 50, 50)
                toast.duration = Toast.LENGTH_SHORT
                toast.show()
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }
}
