/*
 * Declares what the card list presenter can ask of its screen: showing cards, the location name
 * and title mode, points and credits or a credit-bar message, loading state, dialogs, URLs and
 * spend options.
 */
package com.dradatix.tidy.presentation.promolist;

import android.app.DialogFragment;

import com.dradatix.tidy.domain.models.data.query.SpendOptionsQueryResult;
import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface CardListView extends BaseView<CardListPresenter, CardListView> {

   void showCards(List<CardListModel.Card> cards);
   void onZoneChanged(String zoneName);
   void setLocationName(String name);
   void showImageTitle(boolean show);
   void showPointsAndCredits(int points, String credits);
   void showLoading();
   void hideLoading();
   void openUrl(String url);
   void displayDialog(DialogFragment dialog);
   void showSignUpDialogWithMessage(String message);
   void showMessageInCreditBar(String message);
   void setSpendContext(List<SpendOptionsQueryResult.SpendOption> orderOptionList);

}
