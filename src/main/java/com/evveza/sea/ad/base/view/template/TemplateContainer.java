package com.evveza.sea.ad.base.view.template;

public interface TemplateContainer extends TemplateReadyListener {
}
