/*
 * Empty AppCompatActivity base class; the lint "Registered" check is suppressed on it.
 */
package app.ui;

import android.annotation.SuppressLint;
import androidx.appcompat.app.AppCompatActivity;

@SuppressLint({"Registered"})
public class BaseActivity extends AppCompatActivity {
}
