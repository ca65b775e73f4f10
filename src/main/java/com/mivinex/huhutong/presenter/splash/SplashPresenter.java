/*
 * Concrete splash presenter; it adds nothing to the abstract contract presenter.
 */
package com.mivinex.huhutong.presenter.splash;

public class SplashPresenter extends SplashContract.Presenter {

}
