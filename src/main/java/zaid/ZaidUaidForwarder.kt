/*
 * Passes each clicked item unchanged to the receiver held by UaidResultDispatcher.
 */
package zaid

import uaid.Item
import ui.listener.ClickListener

class ZaidUaidForwarder : ClickListener {
  override fun onItemClick(uaidResult: Item) {
    UaidResultDispatcher.receiver.receive(uaidResult)
  }
}
