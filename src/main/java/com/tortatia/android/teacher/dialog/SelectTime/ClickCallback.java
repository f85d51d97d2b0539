/*
 * Callback through which a SimpleTextAdapter reports the position tapped in it.
 */
package com.tortatia.android.teacher.dialog.SelectTime;

interface ClickCallback {

    void callback(SimpleTextAdapter adapter, int position);

}
