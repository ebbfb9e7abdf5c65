% Stand-in for the compiled function QUAVOVO_main, which is not in the sources: returns the
% stand-ins Calculate_aerial_image_3D_v4 and Calculate_gradient_Zer_Re_Img of all its inputs,
% and the number of inputs.
function [image, grad, count] = QUAVOVO_main(varargin)
  image = Calculate_aerial_image_3D_v4(varargin{:});
  grad = Calculate_gradient_Zer_Re_Img(varargin{:});
  count = nargin;
end
