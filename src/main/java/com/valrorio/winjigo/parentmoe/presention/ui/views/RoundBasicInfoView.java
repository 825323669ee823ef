/*
 * A presenter fills this with one round's details, shows progress around the request, and reports
 * unAuthorized apart from the BaseView errors.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

import com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo.RoundBasicInfo;

/**
 * The details of one course round.
 */
public interface RoundBasicInfoView extends BaseView {

    void onRefreshRoundBasicInfo(RoundBasicInfo roundBasicInfo);

    void showProgress();

    void hideProgress();

    void unAuthorized();
}
