package com.mivinex.huhutong.placeholder;

public class PlaceholderPresenter extends PlaceholderContract.Presenter {

}
