package app.ui;

import android.annotation.SuppressLint;
import app.base.CompatActivity;

/**
 * Adds nothing to CompatActivity. The lint suppression covers a class without its own manifest
 * entry.
 */
@SuppressLint({"Registered"})
public class BaseActivity extends CompatActivity {
}
