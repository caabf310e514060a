package com.dradatix.llib.fragment;

import android.app.DialogFragment;

/**
 * Base dialog fragment of the library.
 */
public class LokeDialogFragment extends DialogFragment {
}
