package com.evveza.common.base;

/**
 * View side of a contract. The presenter it talks to is handed over through setPresenter.
 *
 * @param <P> the presenter type of the contract
 */
public interface BaseContractView<P> {

    void setPresenter(P presenter);
}
