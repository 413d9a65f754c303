/*
 * Defines the contract between a three-step application form and its screen. The presenter loads
 * user info and channels, validates each step, submits, and routes picture results to the step
 * callbacks. The nested view shows toasts, renders the first two steps from loaded data, advances
 * between steps, converts album pictures into files and exits.
 */
package com.sohu.sohulive.activity.settled.server.apply;

import android.content.Intent;
import android.net.Uri;

import com.live.common.bean.Channel;
import com.sohu.sohulive.activity.settled.server.model.FirstApplyStepModel;
import com.sohu.sohulive.activity.settled.server.model.SecondApplyStepModel;
import com.sohu.sohulive.activity.settled.server.model.ThirdApplyStepModel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.activity.index.client.ui.IndexView;
import com.sohu.sohulive.activity.settled.client.fragment.ApplyStepCallback;

import java.util.List;

public interface SettledApplyPresenter {

    void loadUserInfo();

    void loadChannels();

    /**
     * Returns true only when the step is accepted. In the implementation, acceptance also moves
     * the screen to the next step.
     */
    boolean onFirstStepNext(FirstApplyStepModel firstStep);

    boolean onSecondStepNext(SecondApplyStepModel secondStepModel);

    boolean onThirdStepNext(ThirdApplyStepModel thirdStepModel);

    void submit();

    /**
     * photoUri is the caller's fallback; the implementation replaces it with the Uri in data
     * whenever data is non-null.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data, Uri photoUri,
                          ApplyStepCallback firstStep, ApplyStepCallback secondStep, ApplyStepCallback thirdStep);

    interface SettledApplyView extends IndexView {

        void showToast(String msg);

        void exit();

        /**
         * The implementation stops processing the result on a true return and notifies the step
         * callback only on false.
         */
        boolean convertChosenAlbumPicToBmp(Uri uri, String targetPath);

        void renderFirstStep(UserModel userModel);

        void renderSecondStep(List<Channel> channels);

        void gotoNextApplyStep();
    }
}
