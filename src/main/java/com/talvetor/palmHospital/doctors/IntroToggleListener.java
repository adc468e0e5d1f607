/*
 * Toggles the department introduction. One tap shows the full raw text with no line limit; the
 * next limits it to four lines and starts a new EllipsizeTask to shorten it, with
 * fragment.expanded tracking which state is shown.
 */
package com.talvetor.palmHospital.doctors;

import android.view.View;

class IntroToggleListener implements View.OnClickListener {
    final ResultUpdater updater;

    IntroToggleListener(ResultUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        // Expanding shows the introduction as received, whitespace included, while collapsing
        // shows the stripped and shortened form.
        if (!updater.fragment.expanded) {
            updater.fragment.introText.setMaxLines(Integer.MAX_VALUE);
            updater.fragment.introText.setText(updater.fragment.deptInfo.getIntroduction());
            updater.fragment.expanded = true;
        } else {
            updater.fragment.introText.setMaxLines(4);
            new EllipsizeTask(updater.fragment).execute(new Void[0]);
            updater.fragment.expanded = false;
        }
    }
}
