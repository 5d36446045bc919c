// Sends the focus and blur of a DscField (marked dscfocus) to the server at once, as actions.
(function() {
    function sendAs(name, actionName) {
        var process = EchoTextComponent.prototype[name];
        EchoTextComponent.prototype[name] = function(echoEvent) {
            process.call(this, echoEvent);
            var element = this.getElement();
            if (element.getAttribute("dscfocus") && this.enabled && EchoClientEngine.verifyInput(element)) {
                this.updateClientMessage();
                EchoClientMessage.setActionValue(this.elementId, actionName);
                EchoServerTransaction.connect();
            }
        };
    }
    sendAs("processFocus", "focus");
    sendAs("processBlur", "blur");
})();
