package com.evveza.sea.ad.base.view.template;

/** The {@link TemplateReadyListener} under the name some partners' views use. */
public interface TemplateAdListener extends TemplateReadyListener {
}
