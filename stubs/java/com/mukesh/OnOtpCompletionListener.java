// Stand-in for com.mukesh:otpview's OnOtpCompletionListener (the library is not served): told the
// typed code once an OtpView holds all its digits.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
